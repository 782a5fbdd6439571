/*
 * An empty ViewModel that adds no state or methods of its own.
 */
package com.landevik.qingshichuapp.ui

import androidx.lifecycle.ViewModel

class MainFragmentViewModel : ViewModel()

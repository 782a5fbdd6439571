/*
 * Hosts a screen with a bottom navigation bar and turns each tab selection into a navigation call
 * on the fragment's NavController. onCreateView inflates the layout, checks that the required
 * child views exist and builds the binding. onViewCreated then attaches the selection listener to
 * the bar. A selection stores a tab key in currentTab, and showMainContent maps that key to one
 * destination. The binding exists only between onCreateView and onDestroyView, so any code
 * reaching it must run in that window.
 */
package com.landevik.qingshichuapp.ui.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.landevik.qingshichuapp.R
import com.landevik.qingshichuapp.databinding.FragmentIndexBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

class IndexFragment : Fragment() {

    private var _binding: FragmentIndexBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * The keys written here must match the strings in showMainContent's when exactly; an unmatched
     * key falls through and no navigation happens.
     */
    private var currentTab = "home"
    private var currentPage = "main"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_index, container, false)
        // Every required child view must be present; the id of the first missing one is reported
        var missingId = R.id.bottom_nav
        // missingId is reassigned before each lookup, so when a lookup fails it holds that view's
        // id. For example, if btn_agree is absent, the chain exits with missingId equal to
        // R.id.btn_agree.
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, missingId)
        if (bottomNavigation != null) {
            missingId = R.id.btn_agree
            if (ViewBindings.findChildViewById<Button>(view, missingId) != null) {
                missingId = R.id.btn_disagree
                if (ViewBindings.findChildViewById<Button>(view, missingId) != null) {
                    missingId = R.id.content_container
                    if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                        missingId = R.id.privacy_dialog_container
                        if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                            _binding = FragmentIndexBinding(view as CoordinatorLayout, bottomNavigation)
                            return binding.root
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomNavigation()
        setupPrivacyDialog()
    }

    private fun setupBottomNavigation() {
        // Returning true marks the item as selected. Returning false for an unknown id leaves the
        // current selection in place.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    currentTab = "home"
                    showMainContent()
                    true
                }
                R.id.nav_ingredients -> {
                    currentTab = "ingredients"
                    showMainContent()
                    true
                }
                R.id.nav_category -> {
                    currentTab = "category"
                    showMainContent()
                    true
                }
                R.id.nav_profile -> {
                    currentTab = "profile"
                    showMainContent()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupPrivacyDialog() {
    }

    private fun showMainContent() {
        // This runs on every tab change, so returning to any tab also resets currentPage to
        // "main".
        currentPage = "main"
        when (currentTab) {
            "home" -> navigateToHome()
            "ingredients" -> navigateToIngredients()
            "category" -> navigateToCategory()
            "profile" -> navigateToProfile()
        }
    }

    private fun navigateToHome() {
        findNavController().navigate(R.id.homeFragment)
    }

    private fun navigateToIngredients() {
        findNavController().navigate(R.id.ingredientsFragment)
    }

    private fun navigateToCategory() {
        findNavController().navigate(R.id.categoryFragment)
    }

    private fun navigateToProfile() {
        findNavController().navigate(R.id.profileFragment)
    }

    fun navigateToLogin() {
        findNavController().navigate(R.id.loginFragment)
    }

    fun navigateToSearch() {
        findNavController().navigate(R.id.searchFragment)
    }

    /**
     * The id is stored under the key "recipeId", which the destination must read back with the
     * same key.
     */
    fun navigateToRecipeDetail(recipeId: String) {
        val bundle = Bundle().apply {
            putString("recipeId", recipeId)
        }
        findNavController().navigate(R.id.recipeDetailFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references held by the binding once the view hierarchy is destroyed,
        // while the fragment instance may still live.
        _binding = null
    }
}

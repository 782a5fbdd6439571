/*
 * Lets a list adapter match scene categories across updates; a matched category that is no longer
 * equal is rebound in place rather than removed and inserted again.
 */
package com.landevik.qingshichuapp.ui.components

import androidx.recyclerview.widget.DiffUtil
import com.landevik.qingshichuapp.data.model.SceneCategory

/**
 * 场景分类差异比较：按id判断同一项，按内容判断是否变化
 */
class SceneCategoryDiffCallback : DiffUtil.ItemCallback<SceneCategory>() {
    override fun areItemsTheSame(oldItem: SceneCategory, newItem: SceneCategory): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SceneCategory, newItem: SceneCategory): Boolean = oldItem == newItem
}

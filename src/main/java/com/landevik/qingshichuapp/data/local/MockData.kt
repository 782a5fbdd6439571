/*
 * Provides a fixed in-memory catalog of scene categories and recipes, plus query helpers that
 * filter and trim it. Recipes link to scenes only by string: each recipe's category must equal the
 * first argument of a SceneCategory entry, and getRecipesByScene matches them exactly. Recipe
 * images are looked up by slug in recipeImages while mockRecipes is built, so the image map has to
 * exist first. All data is immutable lists and maps built once. The helpers only read these
 * collections, so they can be called in any order and repeated calls give the same results.
 */
package com.landevik.qingshichuapp.data.local

import com.landevik.qingshichuapp.data.model.Ingredient
import com.landevik.qingshichuapp.data.model.NutritionInfo
import com.landevik.qingshichuapp.data.model.Recipe
import com.landevik.qingshichuapp.data.model.RecipeStep
import com.landevik.qingshichuapp.data.model.SceneCategory

/**
 * As a Kotlin object, MockData is created on first access, and its properties initialize top to
 * bottom in declaration order. recipeImages is declared above mockRecipes for that reason: if it
 * were moved below, mockRecipes would read the map before it is assigned and the lookups would
 * fail during initialization.
 */
object MockData {
    /**
     * The first argument of each entry is the string that recipe categories and getRecipesByScene
     * compare against. Only "quick", "dinner", "fitness" and "kids" are used by the recipes below,
     * so "leftover" and "soup" currently have no recipes. The list order is the order getScenes
     * returns and trims by, so reordering changes which scenes a small limit keeps.
     */
    val sceneCategories = listOf(
        SceneCategory("dinner", "今日晚餐", "🍽️", "适合今晚的家常菜", "🍽️"),
        SceneCategory("quick", "30分钟快手菜", "⚡", "快速简单的美味", "⚡"),
        SceneCategory("leftover", "冰箱剩菜改造", "🥗", "减少食材浪费", "🥗"),
        SceneCategory("kids", "儿童营养餐", "👶", "孩子喜欢的健康菜", "👶"),
        SceneCategory("fitness", "减脂轻食", "💪", "低卡路里高营养", "💪"),
        SceneCategory("soup", "养生汤品", "🍲", "滋补温暖", "🍲")
    )

    // Food photography images from Unsplash
    val recipeImages = mapOf(
        "tomato-egg" to "https://images.unsplash.com/photo-1629180052394-bedb0e4445fd?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "kung-pao-chicken" to "https://images.unsplash.com/photo-1597890698474-8fde5af43b1aa?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "garlic-broccoli" to "https://images.unsplash.com/photo-1764850685940-4e8f06190cb9?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "beef-potato-stew" to "https://images.unsplash.com/photo-1678684279246-96e6afb970f2?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "veggie-salad" to "https://images.unsplash.com/photo-1677653805080-59c57727c84e?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "steamed-egg" to "https://images.unsplash.com/photo-1635741274945-8f70ff64cbe1?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "red-braised-pork" to "https://images.unsplash.com/photo-1757799928135-59171863ea74?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "mapo-tofu" to "https://images.unsplash.com/photo-1762305194201-077e7e23ccf2?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "chicken-soup" to "https://images.unsplash.com/photo-1706740006781-3ca0149307e5?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "avocado-toast" to "https://images.unsplash.com/photo-1585819531730-06d1aba54ce1?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "shrimp-fried-rice" to "https://images.unsplash.com/photo-1708585869478-e53fa19a1a63?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800",
        "fruit-yogurt" to "https://images.unsplash.com/photo-1633104060731-32143505bacc?crop=entropy&cs=tinysrgb&fit=max&fm=jpg&q=80&w=800"
    )

    /**
     * Recipe ids are the strings "1" through "8", in list order. Each image is read from
     * recipeImages by slug and falls back to an empty string when the slug is missing, so a typo
     * in a key yields an empty image rather than a crash. Ingredient kinds are the plain strings
     * "main" or "secondary", and step numbers run from 1 in order. Only recipes 1 and 7 pass
     * isFeatured = true. List order matters to getFeaturedRecipe and getRecommendedRecipes, which
     * both take the earliest matches.
     */
    val mockRecipes= listOf(
        // 1 - 番茄炒蛋
        Recipe(
            id = "1",
            name = "番茄炒蛋",
            image = recipeImages["tomato-egg"] ?: "",
            time = 15,
            difficulty = 1,
            calories = 220,
            category = "quick",
            tags = listOf("家常菜", "快手菜", "下饭"),
            ingredients = listOf(
                Ingredient("鸡蛋", "3个", "main"),
                Ingredient("番茄", "2个", "main"),
                Ingredient("葱花", "适量", "secondary"),
                Ingredient("盐", "1小勺", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "番茄洗净切块，鸡蛋打散加少许盐", null, 3),
                RecipeStep(2, "热锅凉油，倒入蛋液快速翻炒至凝固，盛出备用", null, 3),
                RecipeStep(3, "锅中再加少许油，放入番茄翻炒出汁", null, 4),
                RecipeStep(4, "加入炒好的鸡蛋，加盐和糖调味，翻炒均匀", null, 3)
            ),
            servings = 2,
            nutrition = NutritionInfo(12f, 8f, 16f, 2f, 450f, 25f, 60f, 2.5f),
            isFeatured = true
        ),
        // 2 - 宫保鸡丁
        Recipe(
            id = "2",
            name = "宫保鸡丁",
            image = recipeImages["kung-pao-chicken"] ?: "",
            time = 25,
            difficulty = 2,
            calories = 380,
            category = "dinner",
            tags = listOf("川菜", "下饭", "鸡肉"),
            ingredients = listOf(
                Ingredient("鸡胸肉", "300g", "main"),
                Ingredient("花生米", "100g", "main"),
                Ingredient("干辣椒", "10个", "secondary"),
                Ingredient("花椒", "1小勺", "secondary"),
                Ingredient("葱姜蒜", "适量", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "鸡胸肉切丁，加料酒、生抽、淀粉腌制10分钟", null, 12),
                RecipeStep(2, "调制宫保汁：生抽、醋、糖、水淀粉混合", null, 3),
                RecipeStep(3, "热油炸花生米至金黄，捞出沥油", null, 4),
                RecipeStep(4, "锅中留底油，爆香干辣椒和花椒", null, 2)
            ),
            servings = 3,
            nutrition = NutritionInfo(28f, 22f, 18f, 3f, 680f, 15f, 45f, 3f)
        ),
        // 3 - 蒜蓉西兰花
        Recipe(
            id = "3",
            name = "蒜蓉西兰花",
            image = recipeImages["garlic-broccoli"] ?: "",
            time = 10,
            difficulty = 1,
            calories = 85,
            category = "fitness",
            tags = listOf("减脂", "素菜", "快手"),
            ingredients = listOf(
                Ingredient("西兰花", "1颗", "main"),
                Ingredient("大蒜", "5瓣", "secondary"),
                Ingredient("盐", "适量", "secondary"),
                Ingredient("橄榄油", "1勺", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "西兰花切小朵，大蒜切末", null, 3),
                RecipeStep(2, "锅中烧水，加少许盐，西兰花焯水2分钟捞出", null, 3),
                RecipeStep(3, "热锅下油，爆香蒜末", null, 2)
            ),
            servings = 2,
            nutrition = NutritionInfo(3f, 9f, 4f, 3.5f, 280f, 89f, 47f, 0.7f)
        ),
        // 4 - 土豆炖牛肉
        Recipe(
            id = "4",
            name = "土豆炖牛肉",
            image = recipeImages["beef-potato-stew"] ?: "",
            time = 60,
            difficulty = 2,
            calories = 420,
            category = "dinner",
            tags = listOf("炖菜", "营养", "家常"),
            ingredients = listOf(
                Ingredient("牛肉", "500g", "main"),
                Ingredient("土豆", "2个", "main"),
                Ingredient("胡萝卜", "1根", "main"),
                Ingredient("葱姜", "适量", "secondary"),
                Ingredient("八角", "2个", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "牛肉切块，冷水下锅焯水去血沫", null, 8),
                RecipeStep(2, "土豆、胡萝卜切滚刀块备用", null, 5),
                RecipeStep(3, "热锅下油，爆香葱姜和八角", null, 3)
            ),
            servings = 4,
            nutrition = NutritionInfo(32f, 35f, 16f, 4f, 720f, 18f, 35f, 4.5f)
        ),
        // 5 - 蔬菜沙拉
        Recipe(
            id = "5",
            name = "蔬菜沙拉",
            image = recipeImages["veggie-salad"] ?: "",
            time = 8,
            difficulty = 1,
            calories = 120,
            category = "fitness",
            tags = listOf("减脂", "轻食", "沙拉"),
            ingredients = listOf(
                Ingredient("生菜", "100g", "main"),
                Ingredient("圣女果", "10颗", "main"),
                Ingredient("黄瓜", "半根", "main"),
                Ingredient("紫甘蓝", "50g", "main")
            ),
            steps = listOf(
                RecipeStep(1, "所有蔬菜洗净，生菜撕小块，圣女果对半切", null, 4),
                RecipeStep(2, "黄瓜切片，紫甘蓝切丝", null, 2)
            ),
            servings = 1,
            nutrition = NutritionInfo(2f, 12f, 8f, 4f, 180f, 65f, 55f, 1.2f)
        ),
        // 6 - 鸡蛋羹
        Recipe(
            id = "6",
            name = "鸡蛋羹",
            image = recipeImages["steamed-egg"] ?: "",
            time = 15,
            difficulty = 1,
            calories = 140,
            category = "kids",
            tags = listOf("儿童", "营养", "简单"),
            ingredients = listOf(
                Ingredient("鸡蛋", "2个", "main"),
                Ingredient("温水", "150ml", "secondary"),
                Ingredient("盐", "少许", "secondary"),
                Ingredient("生抽", "适量", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "鸡蛋打散，加入温水（蛋液:水=1:1.5）和少许盐", null, 2),
                RecipeStep(2, "用滤网过滤蛋液，去除气泡", null, 2),
                RecipeStep(3, "盖上保鲜膜，冷水上锅，中小火蒸10分钟", null, 10)
            ),
            servings = 2,
            nutrition = NutritionInfo(10f, 2f, 10f, 0f, 320f, 0f, 50f, 1.8f)
        ),
        // 7 - 红烧肉
        Recipe(
            id = "7",
            name = "红烧肉",
            image = recipeImages["red-braised-pork"] ?: "",
            time = 90,
            difficulty = 3,
            calories = 550,
            category = "dinner",
            tags = listOf("硬菜", "家常", "猪肉"),
            ingredients = listOf(
                Ingredient("五花肉", "500g", "main"),
                Ingredient("冰糖", "30g", "secondary"),
                Ingredient("姜片", "5片", "secondary"),
                Ingredient("八角", "2个", "secondary"),
                Ingredient("生抽", "3勺", "secondary"),
                Ingredient("老抽", "1勺", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "五花肉切块，冷水下锅焯水", null, 10),
                RecipeStep(2, "锅中少油，下五花肉煸炒出油，盛出备用", null, 5),
                RecipeStep(3, "锅留底油，下冰糖炒出糖色", null, 3)
            ),
            servings = 4,
            nutrition = NutritionInfo(25f, 10f, 45f, 0f, 800f, 0f, 20f, 2f),
            isFeatured = true
        ),
        // 8 - 麻婆豆腐
        Recipe(
            id = "8",
            name = "麻婆豆腐",
            image = recipeImages["mapo-tofu"] ?: "",
            time = 20,
            difficulty = 2,
            calories = 280,
            category = "dinner",
            tags = listOf("川菜", "辣味", "豆腐"),
            ingredients = listOf(
                Ingredient("嫩豆腐", "1块", "main"),
                Ingredient("猪肉末", "100g", "main"),
                Ingredient("豆瓣酱", "1勺", "secondary"),
                Ingredient("花椒粉", "适量", "secondary")
            ),
            steps = listOf(
                RecipeStep(1, "豆腐切块，焯水去豆腥味", null, 3),
                RecipeStep(2, "热油炒香肉末", null, 3),
                RecipeStep(3, "加入豆瓣酱、蒜末、辣椒粉炒出红油", null, 2)
            ),
            servings = 3,
            nutrition = NutritionInfo(15f, 8f, 18f, 2f, 900f, 0f, 150f, 2.5f)
        )
    )

    /**
     * A recipe qualifies if either test passes: difficulty at most 2, or calories under 500.
     * Tracing the data, every recipe except 7 has difficulty 1 or 2, so all of them pass. Recipe 7
     * has difficulty 3 and 550 calories, so it fails both tests and is the only one excluded. The
     * default limit of 8 therefore returns seven recipes in list order. A limit of 3 returns
     * recipes 1, 2 and 3. A negative limit makes take throw IllegalArgumentException.
     */
    fun getRecommendedRecipes(limit: Int = 8): List<Recipe> = mockRecipes.filter { it.difficulty <= 2 || it.calories < 500 }.take(limit)

    /**
     * take returns the first limit entries in declaration order. A limit above six returns all
     * six, a limit of 0 returns an empty list, and a negative limit throws
     * IllegalArgumentException.
     */
    fun getScenes(limit: Int = 6): List<SceneCategory> = sceneCategories.take(limit)

    /**
     * Returns the earliest recipe with isFeatured set, which with the current data is recipe 1
     * even though recipe 7 is also featured. If no recipe were flagged, it falls back to the first
     * recipe in the list. It returns null only when mockRecipes is empty.
     */
    fun getFeaturedRecipe(): Recipe? = mockRecipes.firstOrNull { it.isFeatured } ?: mockRecipes.firstOrNull()

    /**
     * Uses exact, case-sensitive string equality against each recipe's category. For example,
     * "dinner" yields recipes 2, 4, 7 and 8 in list order, and "fitness" yields 3 and 5. "soup",
     * "leftover" or an unknown id yield an empty list rather than null.
     */
    fun getRecipesByScene(sceneId: String): List<Recipe> = mockRecipes.filter { it.category == sceneId }
}

package com.misator.chinesebook.model;

/**
 * A category shown in the category page's slider; the same fields as a listed category
 */
public class RecipeCategorySliderItem extends RecipeCategoryItem {
}

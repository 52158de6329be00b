package de.lorletec.core.model.useractivity;

/**
 * The meal of a meal post.
 */
public class MealData {
}

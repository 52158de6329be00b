package de.lorletec.core.model.useractivity;

/**
 * The meal of a meal post.
 */
public class MealData {
    public String ingredients;
    public String preparation;
    public String nutrition_style;
    /**
     * A Float, so null means no calories were given, which is not the same as 0.
     */
    public Float calories;
}

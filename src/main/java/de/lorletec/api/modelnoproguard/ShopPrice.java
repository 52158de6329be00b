package de.lorletec.api.modelnoproguard;

/**
 * A shop product's price in one country.
 */
public class ShopPrice {

    public String countryCode;
    /**
     * A float, so amounts like 9.99 are not held exactly.
     */
    public float price;
    public String currency;
}

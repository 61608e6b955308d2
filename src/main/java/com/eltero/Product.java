package com.eltero;

/**
 * A product that the scanner cycles through: its image and its price.
 */
public class Product {

    private final int background;
    private final double price;

    public Product(int background, double price) {
        this.background = background;
        this.price = price;
    }

    public int getBackground() {
        return background;
    }

    public double getPrice() {
        return price;
    }
}

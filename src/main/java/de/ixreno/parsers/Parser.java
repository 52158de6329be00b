package de.ixreno.parsers;

/**
 * Turns a characteristic's bytes into values; parseBytes returns them as readable text.
 */
public abstract class Parser {
    public final String name;

    public Parser(String name) {
        this.name = name;
    }

    /**
     * IndoorBikeDataParser returns an empty string for data too short to read.
     */
    public abstract String parseBytes(byte[] bytes);
}

// Plain stand-in for the game's sounds, each named by its field.
package net.minecraft;

public class class_3417 {
    public static final String field_14627 = "field_14627";
    public static final String field_14815 = "field_14815";
    public static final String field_15008 = "field_15008";
    public static final String field_15067 = "field_15067";
    public static final String field_15075 = "field_15075";
    public static final String field_17481 = "field_17481";
}

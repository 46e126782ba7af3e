// Plain stand-in for the game's vector.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_24954(class_2338 pos) {
        return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(Math.pow(field_1352 - other.field_1352, 2) + Math.pow(field_1351 - other.field_1351, 2) + Math.pow(field_1350 - other.field_1350, 2));
    }

    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /**
     * A zero vector gives NaN components here, whereas the game returns the zero vector for
     * lengths below 1e-4.
     */
    public class_243 method_1029() {
        return method_1021(1 / method_1022(new class_243(0, 0, 0)));
    }
}

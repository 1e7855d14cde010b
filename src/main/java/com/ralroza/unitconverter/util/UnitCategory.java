package com.ralroza.unitconverter.util;

import com.ralroza.unitconverter.R;

/**
 * Conversion categories in unit type order. Each unit has a factor to the category's base unit;
 * temperature adds an offset, and fuel consumption units marked reciprocal are per-volume
 * distances, converted as factor / value.
 */
public enum UnitCategory {
    // Base: square meter
    AREA(R.string.title_area, R.array.units_area,
            new double[]{1, 1e6, 1e-4, 1e4, 4046.8564224, 2589988.110336, 0.83612736, 0.09290304, 0.00064516}),
    // Base: milliliter
    COOKING(R.string.title_cooking, R.array.units_cooking,
            new double[]{1, 1000, 4.92892159375, 14.78676478125, 29.5735295625, 236.5882365, 473.176473, 946.352946}),
    // Base: byte
    STORAGE(R.string.title_storage, R.array.units_storage,
            new double[]{0.125, 1, 1e3, 1e6, 1e9, 1e12, 1024, 1048576, 1073741824}),
    // Base: joule
    ENERGY(R.string.title_energy, R.array.units_energy,
            new double[]{1, 1000, 4.184, 4184, 3600, 3.6e6, 1.602176634e-19, 1055.05585262}),
    // Base: liters per 100 km; the others are distance per volume
    FUEL(R.string.title_fuel, R.array.units_fuel,
            new double[]{1, 100, 235.214583, 282.480936}, null, new boolean[]{false, true, true, true}),
    // Base: meter
    LENGTH(R.string.title_length, R.array.units_length,
            new double[]{1, 1000, 0.01, 0.001, 1609.344, 0.9144, 0.3048, 0.0254, 1852}),
    // Base: kilogram
    MASS(R.string.title_mass, R.array.units_mass,
            new double[]{1, 0.001, 1e-6, 1000, 0.45359237, 0.028349523125, 6.35029318}),
    // Base: watt
    POWER(R.string.title_power, R.array.units_power,
            new double[]{1, 1000, 1e6, 745.69987158227, 735.49875, 0.29307107}),
    // Base: pascal
    PRESSURE(R.string.title_pressure, R.array.units_pressure,
            new double[]{1, 1000, 1e5, 101325, 6894.757293168, 133.322387415}),
    // Base: meters per second
    SPEED(R.string.title_speed, R.array.units_speed,
            new double[]{1, 1 / 3.6, 0.44704, 1852 / 3600.0, 0.3048}),
    // Base: Celsius
    TEMPERATURE(R.string.title_temperature, R.array.units_temperature,
            new double[]{1, 5 / 9.0, 1}, new double[]{0, -160 / 9.0, -273.15}, null),
    // Base: second
    TIME(R.string.title_time, R.array.units_time,
            new double[]{0.001, 1, 60, 3600, 86400, 604800, 31536000}),
    // Base: newton meter
    TORQUE(R.string.title_torque, R.array.units_torque,
            new double[]{1, 9.80665, 1.3558179483314, 0.1129848290276}),
    // Base: liter
    VOLUME(R.string.title_volume, R.array.units_volume,
            new double[]{1, 0.001, 1000, 3.785411784, 4.54609, 28.316846592, 0.016387064}),
    // Exchange rates: US dollars for one unit of each currency
    CURRENCY(R.string.title_currency, R.array.units_currency,
            new double[]{1, 1.08, 1.27, 0.0067, 0.138, 0.012, 0.73, 0.66, 1.13});

    private final int titleRes;
    private final int unitsRes;
    /**
     * The arrays are indexed by unit position and need one entry per unit name. offsets and
     * reciprocal are null when a category has none.
     */
    private final double[] factors;
    private final double[] offsets;
    private final boolean[] reciprocal;

    UnitCategory(int titleRes, int unitsRes, double[] factors) {
        this(titleRes, unitsRes, factors, null, null);
    }

    UnitCategory(int titleRes, int unitsRes, double[] factors, double[] offsets, boolean[] reciprocal) {
        this.titleRes = titleRes;
        this.unitsRes = unitsRes;
        this.factors = factors;
        this.offsets = offsets;
        this.reciprocal = reciprocal;
    }

    /**
     * The unit type is the ordinal, so the enum order must stay fixed, because stored unit types
     * rely on it. An out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    public static UnitCategory of(int unitType) {
        return values()[unitType];
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getUnitsRes() {
        return unitsRes;
    }

    /**
     * Going through the base unit means each unit needs only one factor. Example: 1 of LENGTH unit
     * 1 is 1 * 1000 = 1000 base, and 1000 / 1609.344 ≈ 0.6214 in unit 4.
     */
    public double convert(double value, int fromUnit, int toUnit) {
        return fromBase(toBase(value, fromUnit), toUnit);
    }

    private double toBase(double value, int unit) {
        // Reciprocal: base = factor / value. For FUEL unit 1, 10 gives 100 / 10 = 10 base. A value
        // of 0 gives infinity.
        if (reciprocal != null && reciprocal[unit]) return factors[unit] / value;
        // Linear: base = value * factor + offset. For TEMPERATURE unit 1, 212 * 5/9 - 160/9 = 100.
        return value * factors[unit] + (offsets == null ? 0 : offsets[unit]);
    }

    private double fromBase(double base, int unit) {
        // The same formula works both ways, since base = factor / value solves to value = factor /
        // base.
        if (reciprocal != null && reciprocal[unit]) return factors[unit] / base;
        // This is the inverse of toBase: subtract the offset, then divide. No table has a zero
        // factor.
        return (base - (offsets == null ? 0 : offsets[unit])) / factors[unit];
    }
}

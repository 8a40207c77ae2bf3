/*
 * Builds one Room Migration object per schema version step when the class loads, and exposes each
 * one as a public static field and through a getter typed as Migration. Each object is created
 * with its starting and ending version, which Room uses to chain steps when it upgrades a
 * database. The getters return the same instance as the fields, so every caller shares one object
 * per step.
 */
package app.db.migrations;

import androidx.room.migration.Migration;

public abstract class Migrations {
    public static final Migration10To11 MIGRATION_10_11;
    public static final Migration11To12 MIGRATION_11_12;
    public static final Migration12To13 MIGRATION_12_13;
    public static final Migration13To14 MIGRATION_13_14;
    public static final Migration14To15 MIGRATION_14_15;
    /**
     * Set by its field initializer, which runs before the static block below because static
     * initializers execute in textual order; the remaining fields are all assigned in that block.
     */
    public static final Migration1To2 MIGRATION_1_2 = new Migration1To2(1, 2);
    public static final Migration4To5 MIGRATION_4_5;
    public static final Migration5To6 MIGRATION_5_6;
    public static final Migration6To7 MIGRATION_6_7;
    public static final Migration7To8 MIGRATION_7_8;
    public static final Migration8To9 MIGRATION_8_9;
    public static final Migration9To10 MIGRATION_9_10;

    static {
        // The two numbers passed to each constructor are the start and end versions; they must
        // agree with the step the class name states, since Room matches migrations by these values
        // rather than by type.
        MIGRATION_4_5 = new Migration4To5(4, 5);
        MIGRATION_5_6 = new Migration5To6(5, 6);
        MIGRATION_6_7 = new Migration6To7(6, 7);
        MIGRATION_7_8 = new Migration7To8(7, 8);
        MIGRATION_8_9 = new Migration8To9(8, 9);
        MIGRATION_9_10 = new Migration9To10(9, 10);
        MIGRATION_10_11 = new Migration10To11(10, 11);
        MIGRATION_11_12 = new Migration11To12(11, 12);
        MIGRATION_12_13 = new Migration12To13(12, 13);
        MIGRATION_13_14 = new Migration13To14(13, 14);
        MIGRATION_14_15 = new Migration14To15(14, 15);
    }

    public static final Migration getMIGRATION_10_11() {
        return MIGRATION_10_11;
    }

    public static final Migration getMIGRATION_11_12() {
        return MIGRATION_11_12;
    }

    public static final Migration getMIGRATION_12_13() {
        return MIGRATION_12_13;
    }

    public static final Migration getMIGRATION_13_14() {
        return MIGRATION_13_14;
    }

    public static final Migration getMIGRATION_14_15() {
        return MIGRATION_14_15;
    }

    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }

    public static final Migration getMIGRATION_5_6() {
        return MIGRATION_5_6;
    }

    public static final Migration getMIGRATION_6_7() {
        return MIGRATION_6_7;
    }

    public static final Migration getMIGRATION_7_8() {
        return MIGRATION_7_8;
    }

    public static final Migration getMIGRATION_8_9() {
        return MIGRATION_8_9;
    }

    public static final Migration getMIGRATION_9_10() {
        return MIGRATION_9_10;
    }
}

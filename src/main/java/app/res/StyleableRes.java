/*
 * Holds fixed int arrays and int index constants. Each index constant is a zero-based position
 * into the array named in the comment above its group, and nothing in this class reads them.
 * Because numbering restarts in every group, equal values such as attr1 = 0 and attr7 = 0 point at
 * different arrays.
 */
package app.res;

public final class StyleableRes {

    /**
     * Two elements; no index constants point into this array.
     */
    public static final int[] styleableGroup1 = new int[]{16843534, 2130903321};
    /**
     * Six elements, indexed by attr1 to attr6 as 0 to 5, so attr4 (3) selects the fourth entry.
     */
    public static final int[] styleableGroup2 = new int[]{16843247, 16843248, 16843249, 2130903162, 2130903353,
            2130903354};
    /**
     * Twelve elements; attr7 to attr18 cover indexes 0 to 11.
     */
    public static final int[] styleableGroup3 = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255,
            2130903155, 2130903156, 2130903157, 2130903161, 2130903271, 2130903289};
    /**
     * A single element, reached through attr19 = 0.
     */
    public static final int[] styleableGroup4 = new int[]{2130903405};
    /**
     * Five elements indexed by attr20 to attr24; its first four values equal styleableGroup6 in
     * the same order.
     */
    public static final int[] styleableGroup5 = new int[]{16842930, 16843256, 2130903189, 2130903190, 2130903405};
    /**
     * Four elements indexed by attr25 to attr28 as 0 to 3.
     */
    public static final int[] styleableGroup6 = new int[]{16842930, 16843256, 2130903189, 2130903190};
    /**
     * Thirty-six elements, the longest array here; attr29 to attr64 map to 0 to 35, so attr64
     * selects the last value.
     */
    public static final int[] styleableGroup7 = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238,
            16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129,
            2130903083, 2130903085, 2130903152, 2130903153, 2130903187, 2130903188, 2130903212, 2130903219,
            2130903220, 2130903229, 2130903231, 2130903235, 2130903274, 2130903284, 2130903320, 2130903324,
            2130903331, 2130903352, 2130903385, 2130903408};
    /**
     * Four elements with no index constants; its contents match styleableGroup9 value for value.
     */
    public static final int[] styleableGroup8 = new int[]{16842994, 16843049, 16843050, 2130903084};
    /**
     * A separate array object from styleableGroup8 despite equal contents, so writing into one
     * leaves the other unchanged.
     */
    public static final int[] styleableGroup9 = new int[]{16842994, 16843049, 16843050, 2130903084};
    /**
     * Three elements; only positions 1 and 2 have constants (attr65 and attr66), so position 0 has
     * no named index.
     */
    public static final int[] styleableGroup10 = new int[]{16843239, 2130903227, 2130903275};
    /**
     * Four elements; attr67 and attr68 name only positions 2 and 3.
     */
    public static final int[] styleableGroup11 = new int[]{16843039, 16843040, 2130903262, 2130903263};
    /**
     * Seventeen elements with no index constants.
     */
    public static final int[] styleableGroup12 = new int[]{2130903118, 2130903158, 2130903180, 2130903183, 2130903290,
            2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298,
            2130903299, 2130903318, 2130903357, 2130903358};
    /**
     * Seven elements; attr69 to attr74 name positions 1 to 6, which leaves position 0 unnamed.
     */
    public static final int[] styleableGroup13 = new int[]{16842994, 16843062, 2130903078, 2130903266, 2130903317,
            2130903327, 2130903404};
    /**
     * Ten elements indexed by attr75 to attr84 as 0 to 9.
     */
    public static final int[] styleableGroup14 = new int[]{16843247, 16843248, 16843249, 16843627, 16843628,
            2130903162, 2130903353, 2130903354, 2130903361, 2130903362};
    /**
     * Holds the same ten values as styleableGroup14 but has its own index set, attr85 to attr94.
     */
    public static final int[] styleableGroup15 = new int[]{16843247, 16843248, 16843249, 16843627, 16843628,
            2130903162, 2130903353, 2130903354, 2130903361, 2130903362};

    // styleableGroup2
    public static final int attr1 = 0;
    public static final int attr2 = 1;
    public static final int attr3 = 2;
    public static final int attr4 = 3;
    public static final int attr5 = 4;
    public static final int attr6 = 5;

    // styleableGroup3
    public static final int attr7 = 0;
    public static final int attr8 = 1;
    public static final int attr9 = 2;
    public static final int attr10 = 3;
    public static final int attr11 = 4;
    public static final int attr12 = 5;
    public static final int attr13 = 6;
    public static final int attr14 = 7;
    public static final int attr15 = 8;
    public static final int attr16 = 9;
    public static final int attr17 = 10;
    public static final int attr18 = 11;

    // styleableGroup4
    public static final int attr19 = 0;

    // styleableGroup5
    public static final int attr20 = 0;
    public static final int attr21 = 1;
    public static final int attr22 = 2;
    public static final int attr23 = 3;
    public static final int attr24 = 4;

    // styleableGroup6
    public static final int attr25 = 0;
    public static final int attr26 = 1;
    public static final int attr27 = 2;
    public static final int attr28 = 3;

    // styleableGroup7
    public static final int attr29 = 0;
    public static final int attr30 = 1;
    public static final int attr31 = 2;
    public static final int attr32 = 3;
    public static final int attr33 = 4;
    public static final int attr34 = 5;
    public static final int attr35 = 6;
    public static final int attr36 = 7;
    public static final int attr37 = 8;
    public static final int attr38 = 9;
    public static final int attr39 = 10;
    public static final int attr40 = 11;
    public static final int attr41 = 12;
    public static final int attr42 = 13;
    public static final int attr43 = 14;
    public static final int attr44 = 15;
    public static final int attr45 = 16;
    public static final int attr46 = 17;
    public static final int attr47 = 18;
    public static final int attr48 = 19;
    public static final int attr49 = 20;
    public static final int attr50 = 21;
    public static final int attr51 = 22;
    public static final int attr52 = 23;
    public static final int attr53 = 24;
    public static final int attr54 = 25;
    public static final int attr55 = 26;
    public static final int attr56 = 27;
    public static final int attr57 = 28;
    public static final int attr58 = 29;
    public static final int attr59 = 30;
    public static final int attr60 = 31;
    public static final int attr61 = 32;
    public static final int attr62 = 33;
    public static final int attr63 = 34;
    public static final int attr64 = 35;

    // styleableGroup10
    public static final int attr65 = 1;
    /**
     * attr66 = 2 here and attr3 = 2 in styleableGroup2 select the third entries of different
     * arrays, so a constant must be paired only with its own array.
     */
    public static final int attr66 = 2;

    // styleableGroup11
    public static final int attr67 = 2;
    /**
     * These skip positions 0 and 1 of styleableGroup11, so its first two values have no named
     * index.
     */
    public static final int attr68 = 3;

    // styleableGroup13
    public static final int attr69 = 1;
    /**
     * This run starts at 1, not 0, so attr74 = 6 reaches the last of styleableGroup13's seven
     * values.
     */
    public static final int attr70 = 2;
    public static final int attr71 = 3;
    public static final int attr72 = 4;
    public static final int attr73 = 5;
    public static final int attr74 = 6;

    // styleableGroup14
    public static final int attr75 = 0;
    public static final int attr76 = 1;
    public static final int attr77 = 2;
    public static final int attr78 = 3;
    public static final int attr79 = 4;
    public static final int attr80 = 5;
    public static final int attr81 = 6;
    public static final int attr82 = 7;
    public static final int attr83 = 8;
    public static final int attr84 = 9;

    // styleableGroup15
    public static final int attr85 = 0;
    public static final int attr86 = 1;
    public static final int attr87 = 2;
    public static final int attr88 = 3;
    public static final int attr89 = 4;
    public static final int attr90 = 5;
    public static final int attr91 = 6;
    public static final int attr92 = 7;
    public static final int attr93 = 8;
    /**
     * attr94 = 9 is the last valid index of styleableGroup15's ten values; a larger value would
     * fall outside that array.
     */
    public static final int attr94 = 9;
}

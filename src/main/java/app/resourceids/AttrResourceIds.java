/*
 * Holds fixed tables of attribute ids and int positions into those tables, with no methods and no
 * state beyond the constants. Each styleArray is a list of ids in ascending order, and each attrId
 * value is a position meant to be used as styleArrayNN[attrIdMMM]. The names don't say which array
 * a position belongs to; only the value's range narrows it down, and nothing checks the pairing at
 * run time. Because every index is a plain offset, inserting or removing an id in an array moves
 * every later slot of that array, and each index constant pointing past the change must move with
 * it.
 */
package app.resourceids;

// Attribute id arrays and the indices of attributes within them.
public final class AttrResourceIds {

    /**
     * Every attrId field is a compile-time constant, so javac copies its value into each class
     * that reads it; after changing one, recompile those callers or they keep the old number.
     * Values run from 0 to 124, and the same number appears under many names, so equal values need
     * not refer to the same array or attribute.
     */
    public static final int attrId001 = 3;
    /**
     * Only styleArray10 has more than 30 entries (125, indices 0 to 124), so 116 can only be a
     * valid position there, where it selects 2130968870.
     */
    public static final int attrId002 = 116;
    public static final int attrId003 = 12;
    public static final int attrId004 = 5;
    public static final int attrId005 = 4;
    public static final int attrId006 = 117;
    public static final int attrId007 = 13;
    public static final int attrId008 = 10;
    public static final int attrId009 = 5;
    /**
     * Zero is in range for every array, including the one-entry styleArray02, styleArray03 and
     * styleArray11, where it is the only valid index.
     */
    public static final int attrId010 = 118;
    public static final int attrId011 = 14;
    public static final int attrId012 = 11;
    public static final int attrId013 = 119;
    public static final int attrId014 = 15;
    public static final int attrId015 = 12;
    public static final int attrId016 = 0;
    public static final int attrId017 = 120;
    public static final int attrId018 = 16;
    public static final int attrId019 = 13;
    public static final int attrId020 = 1;
    public static final int attrId021 = 121;
    public static final int attrId022 = 17;
    public static final int attrId023 = 14;
    public static final int attrId024 = 2;
    public static final int attrId025 = 122;
    public static final int attrId026 = 18;
    public static final int attrId027 = 15;
    public static final int attrId028 = 3;
    public static final int attrId029 = 123;
    public static final int attrId030 = 19;
    public static final int attrId031 = 4;
    /**
     * 124 is the largest index here and is exactly the last slot of styleArray10; removing any
     * entry of that array would push this index past its end.
     */
    public static final int attrId032 = 124;
    public static final int attrId033 = 20;
    public static final int attrId034 = 0;
    public static final int attrId035 = 5;
    public static final int attrId036 = 21;
    public static final int attrId037 = 2;
    public static final int attrId038 = 6;
    public static final int attrId039 = 0;
    public static final int attrId040 = 22;
    public static final int attrId041 = 3;
    public static final int attrId042 = 7;
    public static final int attrId043 = 4;
    public static final int attrId044 = 0;
    public static final int attrId045 = 1;
    public static final int attrId046 = 5;
    public static final int attrId047 = 1;
    public static final int attrId048 = 1;
    public static final int attrId049 = 5;
    public static final int attrId050 = 6;
    public static final int attrId051 = 2;
    public static final int attrId052 = 2;
    public static final int attrId053 = 7;
    public static final int attrId054 = 7;
    public static final int attrId055 = 3;
    public static final int attrId056 = 3;
    public static final int attrId057 = 8;
    public static final int attrId058 = 8;
    public static final int attrId059 = 9;
    public static final int attrId060 = 0;
    public static final int attrId061 = 0;
    public static final int attrId062 = 0;
    public static final int attrId063 = 10;
    public static final int attrId064 = 1;
    public static final int attrId065 = 1;
    public static final int attrId066 = 2;
    public static final int attrId067 = 11;
    public static final int attrId068 = 2;
    public static final int attrId069 = 2;
    public static final int attrId070 = 12;
    public static final int attrId071 = 3;
    public static final int attrId072 = 3;
    public static final int attrId073 = 0;
    public static final int attrId074 = 13;
    public static final int attrId075 = 4;
    public static final int attrId076 = 1;
    public static final int attrId077 = 14;
    public static final int attrId078 = 0;
    public static final int attrId079 = 5;
    public static final int attrId080 = 15;
    public static final int attrId081 = 1;
    public static final int attrId082 = 6;
    public static final int attrId083 = 0;
    public static final int attrId084 = 16;
    public static final int attrId085 = 2;
    public static final int attrId086 = 7;
    public static final int attrId087 = 1;
    public static final int attrId088 = 17;
    public static final int attrId089 = 3;
    public static final int attrId090 = 8;
    public static final int attrId091 = 2;
    public static final int attrId092 = 18;
    public static final int attrId093 = 4;
    public static final int attrId094 = 3;
    public static final int attrId095 = 19;
    public static final int attrId096 = 0;
    public static final int attrId097 = 5;
    public static final int attrId098 = 0;
    public static final int attrId099 = 4;
    public static final int attrId100 = 20;
    public static final int attrId101 = 1;
    public static final int attrId102 = 6;
    public static final int attrId103 = 3;
    public static final int attrId104 = 5;
    public static final int attrId105 = 21;
    public static final int attrId106 = 2;
    public static final int attrId107 = 6;
    public static final int attrId108 = 22;
    public static final int attrId109 = 3;
    public static final int attrId110 = 1;
    public static final int attrId111 = 0;
    public static final int attrId112 = 7;
    public static final int attrId113 = 23;
    public static final int attrId114 = 7;
    public static final int attrId115 = 2;
    public static final int attrId116 = 1;
    public static final int attrId117 = 8;
    public static final int attrId118 = 24;
    public static final int attrId119 = 9;
    public static final int attrId120 = 3;
    public static final int attrId121 = 9;
    public static final int attrId122 = 25;
    public static final int attrId123 = 10;
    public static final int attrId124 = 4;
    public static final int attrId125 = 0;
    public static final int attrId126 = 10;
    public static final int attrId127 = 26;
    public static final int attrId128 = 12;
    public static final int attrId129 = 5;
    public static final int attrId130 = 1;
    public static final int attrId131 = 11;
    public static final int attrId132 = 27;
    public static final int attrId133 = 13;
    public static final int attrId134 = 6;
    public static final int attrId135 = 2;
    public static final int attrId136 = 12;
    public static final int attrId137 = 28;
    public static final int attrId138 = 14;
    public static final int attrId139 = 7;
    public static final int attrId140 = 3;
    public static final int attrId141 = 13;
    /**
     * 29 is the last slot of styleArray24, which has 30 entries; styleArray01 has only 29 entries,
     * so the same value would read past its end there.
     */
    public static final int attrId142 = 29;
    public static final int attrId143 = 15;
    public static final int attrId144 = 8;
    public static final int attrId145 = 4;
    public static final int attrId146 = 14;
    public static final int attrId147 = 17;
    public static final int attrId148 = 9;
    public static final int attrId149 = 5;
    public static final int attrId150 = 15;
    public static final int attrId151 = 0;
    public static final int attrId152 = 20;
    public static final int attrId153 = 10;
    public static final int attrId154 = 16;
    public static final int attrId155 = 4;
    public static final int attrId156 = 22;
    public static final int attrId157 = 11;
    public static final int attrId158 = 0;
    public static final int attrId159 = 25;
    public static final int attrId160 = 12;
    public static final int attrId161 = 1;
    public static final int attrId162 = 0;
    public static final int attrId163 = 0;
    public static final int attrId164 = 26;
    public static final int attrId165 = 13;
    public static final int attrId166 = 2;
    public static final int attrId167 = 1;
    public static final int attrId168 = 1;
    public static final int attrId169 = 27;
    public static final int attrId170 = 14;
    public static final int attrId171 = 3;
    public static final int attrId172 = 2;
    public static final int attrId173 = 2;
    public static final int attrId174 = 28;
    public static final int attrId175 = 17;
    public static final int attrId176 = 4;
    public static final int attrId177 = 3;
    public static final int attrId178 = 18;
    public static final int attrId179 = 5;
    public static final int attrId180 = 4;
    public static final int attrId181 = 0;
    public static final int attrId182 = 0;
    public static final int attrId183 = 6;
    public static final int attrId184 = 1;
    public static final int attrId185 = 0;
    public static final int attrId186 = 7;
    public static final int attrId187 = 0;
    public static final int attrId188 = 2;
    public static final int attrId189 = 0;
    public static final int attrId190 = 1;
    public static final int attrId191 = 8;
    public static final int attrId192 = 1;
    /**
     * Traced: styleArray10[84] is 2130968772, the first id after the jump from 2130968755 at index
     * 83.
     */
    public static final int attrId193 = 84;
    public static final int attrId194 = 9;
    public static final int attrId195 = 2;
    public static final int attrId196 = 0;
    /**
     * styleArray10[114] is 2130968867; the value 2130968868 is not in that array at all but is the
     * last entry of styleArray21.
     */
    public static final int attrId197 = 114;
    public static final int attrId198 = 10;
    public static final int attrId199 = 3;
    public static final int attrId200 = 2;
    public static final int attrId201 = 115;
    public static final int attrId202 = 11;
    public static final int attrId203 = 4;

    /**
     * 29 ids, indices 0 to 28. Six of them, 2130968671 through 2130968676, also sit in
     * styleArray24, but at indices 3 to 8 here and 5 to 10 there, so an index is only meaningful
     * with the array it was computed for.
     */
    public static final int[] styleArray01 = new int[]{
            2130968628,
            2130968629,
            2130968630,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968678,
            2130968683,
            2130968684,
            2130968703,
            2130968722,
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968733,
            2130968736,
            2130968756,
            2130968764,
            2130968777,
            2130968781,
            2130968782,
            2130968817,
            2130968820,
            2130968848,
            2130968857
    };

    /**
     * Single entry; the same id also opens styleArray14 at index 0.
     */
    public static final int[] styleArray02 = new int[]{
            16842931
    };

    /**
     * Single entry, so any index other than 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleArray03 = new int[]{
            16843071
    };

    /**
     * Six ids; all but 2130968654 also occur in styleArray01, at indices 0, 1, 13, 26 and 28 there
     * against 0, 1, 3, 4 and 5 here.
     */
    public static final int[] styleArray04 = new int[]{
            2130968628,
            2130968629,
            2130968654,
            2130968722,
            2130968820,
            2130968857
    };

    /**
     * Eight ids: one lower-range value first, then seven higher ones, the order that ascending
     * sorting gives; new entries keep that order and shift later indices.
     */
    public static final int[] styleArray05 = new int[]{
            16842994,
            2130968642,
            2130968643,
            2130968745,
            2130968746,
            2130968761,
            2130968803,
            2130968804
    };

    /**
     * Four ids, indices 0 to 3.
     */
    public static final int[] styleArray06 = new int[]{
            16843033,
            2130968813,
            2130968846,
            2130968847
    };

    /**
     * Four ids; its last three are consecutive numbers, 2130968843 to 2130968845, at indices 1 to
     * 3.
     */
    public static final int[] styleArray07 = new int[]{
            16843074,
            2130968843,
            2130968844,
            2130968845
    };

    /**
     * Seven ids, all in the lower range; its first, 16842804, also opens styleArray09.
     */
    public static final int[] styleArray08 = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * 21 ids, indices 0 to 20. Four of them, 2130968709, 2130968718, 2130968826 and 2130968837,
     * sit at 15, 16, 19 and 20 here but end styleArray23 at 12 to 15.
     */
    public static final int[] styleArray09 = new int[]{
            16842804,
            2130968623,
            2130968624,
            2130968625,
            2130968626,
            2130968627,
            2130968688,
            2130968689,
            2130968690,
            2130968691,
            2130968693,
            2130968694,
            2130968695,
            2130968696,
            2130968707,
            2130968709,
            2130968718,
            2130968738,
            2130968740,
            2130968826,
            2130968837
    };

    /**
     * The largest table: 125 ids, indices 0 to 124, and the only one every attrId value fits.
     * Deleting an early id shifts all later slots; for example removing 2130968576 at index 2
     * would make index 116 read 2130968871 instead of 2130968870.
     */
    public static final int[] styleArray10 = new int[]{
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968610,
            2130968612,
            2130968613,
            2130968614,
            2130968615,
            2130968622,
            2130968634,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639,
            2130968645,
            2130968646,
            2130968649,
            2130968650,
            2130968658,
            2130968659,
            2130968660,
            2130968661,
            2130968662,
            2130968663,
            2130968664,
            2130968665,
            2130968666,
            2130968668,
            2130968677,
            2130968680,
            2130968681,
            2130968682,
            2130968685,
            2130968687,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968724,
            2130968732,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968747,
            2130968748,
            2130968749,
            2130968750,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968772,
            2130968773,
            2130968774,
            2130968776,
            2130968778,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968793,
            2130968796,
            2130968797,
            2130968798,
            2130968806,
            2130968807,
            2130968824,
            2130968827,
            2130968828,
            2130968829,
            2130968830,
            2130968831,
            2130968832,
            2130968833,
            2130968834,
            2130968835,
            2130968836,
            2130968858,
            2130968859,
            2130968860,
            2130968861,
            2130968867,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968877,
            2130968878
    };

    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] styleArray11 = new int[]{
            2130968616
    };

    /**
     * Four ids, indices 0 to 3; one lower-range id followed by three higher ones.
     */
    public static final int[] styleArray12 = new int[]{
            16843015,
            2130968640,
            2130968647,
            2130968648
    };

    /**
     * Nine ids; 2130968684 at index 5 here is at index 11 in styleArray01.
     */
    public static final int[] styleArray13 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968684,
            2130968686,
            2130968759,
            2130968801
    };

    /**
     * Four lower-range ids, indices 0 to 3.
     */
    public static final int[] styleArray14 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
    };

    /**
     * Two ids, indices 0 and 1.
     */
    public static final int[] styleArray15 = new int[]{
            16843436,
            16843437
    };

    /**
     * Six lower-range ids; five of them, all but 16843232, also appear in styleArray17, which has
     * other ids between them, so their indices differ between the two arrays.
     */
    public static final int[] styleArray16 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * 23 ids, indices 0 to 22; 16842766 is index 1 here but index 0 in styleArray16.
     */
    public static final int[] styleArray17 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968607,
            2130968608,
            2130968618,
            2130968670,
            2130968727,
            2130968728,
            2130968766,
            2130968800,
            2130968862
    };

    /**
     * Nine ids; the first, 16842926, is also index 1 of styleArray10.
     */
    public static final int[] styleArray18 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130968779,
            2130968815
    };

    /**
     * Three ids; its first, 16843126, is also index 1 of styleArray22.
     */
    public static final int[] styleArray19 = new int[]{
            16843126,
            16843465,
            2130968767
    };

    /**
     * Two ids, both in the higher range, indices 0 and 1.
     */
    public static final int[] styleArray20 = new int[]{
            2130968768,
            2130968771
    };

    /**
     * 17 ids, indices 0 to 16: four lower-range values, then thirteen higher ones.
     */
    public static final int[] styleArray21 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130968653,
            2130968669,
            2130968679,
            2130968721,
            2130968729,
            2130968739,
            2130968783,
            2130968784,
            2130968791,
            2130968792,
            2130968816,
            2130968821,
            2130968868
    };

    /**
     * Five ids; the last, 2130968777, also appears at index 22 of styleArray01 and index 17 of
     * styleArray24.
     */
    public static final int[] styleArray22 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130968777
    };

    /**
     * 16 ids: twelve lower ones at indices 0 to 11, then four higher ones at 12 to 15.
     */
    public static final int[] styleArray23 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130968709,
            2130968718,
            2130968826,
            2130968837
    };

    /**
     * 30 ids, indices 0 to 29, the second-largest table after styleArray10.
     */
    public static final int[] styleArray24 = new int[]{
            16842927,
            16843072,
            2130968641,
            2130968655,
            2130968656,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968756,
            2130968757,
            2130968758,
            2130968760,
            2130968762,
            2130968763,
            2130968777,
            2130968817,
            2130968818,
            2130968819,
            2130968848,
            2130968849,
            2130968850,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968855,
            2130968856
    };

    /**
     * Five ids; 16842970 at index 1 here is index 0 of styleArray21.
     */
    public static final int[] styleArray25 = new int[]{
            16842752,
            16842970,
            2130968769,
            2130968770,
            2130968838
    };

    /**
     * Three ids, indices 0 to 2.
     */
    public static final int[] styleArray26 = new int[]{
            16842964,
            2130968631,
            2130968632
    };

    /**
     * Three lower-range ids; 16842994 at index 1 here is index 0 of styleArray05.
     */
    public static final int[] styleArray27 = new int[]{
            16842960,
            16842994,
            16842995
    };
}

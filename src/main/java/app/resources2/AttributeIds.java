/*
 * Stores fixed integer data and no behavior: 492 int index constants, set out in
 * blank-line-separated pairs, and 142 int arrays of attribute ids, with every field public static
 * final. A caller reads an id by indexing one of the arrays with one of the constants, so an index
 * is meaningful only against the array it is applied to. Nothing in the code ties a constant to an
 * array, or the two members of a pair to each other. Every index constant lies between 0 and 73,
 * while the arrays range from empty to well over a hundred entries.
 */
package app.resources2;

/**
 * Styleable attribute id arrays and the index constants into them.
 */
public final class AttributeIds
{

    /**
     * Each index constant is a compile-time constant, so Java copies its value into every class
     * that reads it when that class compiles; a changed value reaches those callers only once they
     * are recompiled too. The value 19 addresses the twentieth entry, so it needs an array of at
     * least 20 entries: in the 29-entry STYLEABLE_1, index 19 reads 2130969282.
     */
    public static final int ATTR_1 = 19;
    /**
     * Index 13 reads 2130969215 in STYLEABLE_1, while STYLEABLE_5 holds that same id at index 3.
     * An id's position is fixed per array, so no single index constant can stand for an id in
     * every array that lists it.
     */
    public static final int ATTR_2 = 13;

    public static final int ATTR_3 = 20;
    public static final int ATTR_4 = 14;

    /**
     * An index equal to an array's length is already past its end. STYLEABLE_5 has 6 entries,
     * valid at 0 to 5, so 6 reaches beyond it, yet in the eight-entry STYLEABLE_7 the same 6 reads
     * 2130969783.
     */
    public static final int ATTR_5 = 6;
    public static final int ATTR_6 = 5;

    /**
     * Index 57 needs an array of at least 58 entries, and of the arrays below only STYLEABLE_19,
     * 38, 39, 41, 66 and 132 are that long. Applied directly as a Java array index to any other
     * array, it throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_7 = 57;
    /**
     * Index 0 reads the first entry of any non-empty array, but STYLEABLE_4 and STYLEABLE_14 have
     * length 0, so even 0 lies outside them.
     */
    public static final int ATTR_8 = 0;

    public static final int ATTR_9 = 20;
    public static final int ATTR_10 = 14;

    /**
     * Values repeat across constants: ATTR_8, ATTR_11 and ATTR_13 all hold 0. Equal values select
     * the same position, so they yield the same id only when they are applied to the same array.
     */
    public static final int ATTR_11 = 0;
    public static final int ATTR_12 = 21;

    public static final int ATTR_13 = 0;
    public static final int ATTR_14 = 15;

    public static final int ATTR_15 = 9;
    public static final int ATTR_16 = 6;

    /**
     * Index 58 reads the fifty-ninth entry. It stays in range for STYLEABLE_66, with 76 entries,
     * and STYLEABLE_132, with 74, but overruns every array of 58 entries or fewer.
     */
    public static final int ATTR_17 = 58;
    public static final int ATTR_18 = 1;

    public static final int ATTR_19 = 21;
    public static final int ATTR_20 = 15;

    /**
     * ATTR_21 and ATTR_22 form one pair and both hold 1, the second entry, so members of a pair
     * need not differ in value.
     */
    public static final int ATTR_21 = 1;
    public static final int ATTR_22 = 1;

    public static final int ATTR_23 = 10;
    public static final int ATTR_24 = 7;

    public static final int ATTR_25 = 59;
    public static final int ATTR_26 = 2;

    public static final int ATTR_27 = 22;
    public static final int ATTR_28 = 16;

    public static final int ATTR_29 = 2;
    public static final int ATTR_30 = 0;

    public static final int ATTR_31 = 0;
    public static final int ATTR_32 = 8;

    public static final int ATTR_33 = 60;
    /**
     * Index 23 is the last valid position of the 24-entry STYLEABLE_24 and STYLEABLE_34, reading
     * 2130969771 in the first and 2130970023 in the second.
     */
    public static final int ATTR_34 = 23;

    public static final int ATTR_35 = 17;
    public static final int ATTR_36 = 1;

    public static final int ATTR_37 = 0;
    public static final int ATTR_38 = 2;

    public static final int ATTR_39 = 1;
    public static final int ATTR_40 = 9;

    public static final int ATTR_41 = 61;
    public static final int ATTR_42 = 0;

    public static final int ATTR_43 = 24;
    public static final int ATTR_44 = 18;

    public static final int ATTR_45 = 2;
    public static final int ATTR_46 = 1;

    public static final int ATTR_47 = 3;
    public static final int ATTR_48 = 2;

    public static final int ATTR_49 = 10;
    /**
     * Index 64 addresses the sixty-fifth entry. STYLEABLE_132 has 74 entries, so there it reads
     * 2130969830, the first of the run 2130969830 to 2130969836.
     */
    public static final int ATTR_50 = 64;

    public static final int ATTR_51 = 0;
    public static final int ATTR_52 = 1;

    /**
     * Index 25 equals the length of the 25-entry STYLEABLE_118 and so falls just past its end. In
     * the 27-entry STYLEABLE_20 it reads 2130970079.
     */
    public static final int ATTR_53 = 25;
    /**
     * Index 19 is one past the end of STYLEABLE_61 and STYLEABLE_103, which both have 19 entries,
     * so it fits only arrays of 20 or more.
     */
    public static final int ATTR_54 = 19;

    public static final int ATTR_55 = 3;
    public static final int ATTR_56 = 4;

    public static final int ATTR_57 = 3;
    public static final int ATTR_58 = 11;

    public static final int ATTR_59 = 65;
    public static final int ATTR_60 = 1;

    public static final int ATTR_61 = 2;
    /**
     * Index 26 is the last valid position of the 27-entry STYLEABLE_20 and STYLEABLE_129, reading
     * 2130970080 and 2130969908 respectively.
     */
    public static final int ATTR_62 = 26;

    public static final int ATTR_63 = 20;
    public static final int ATTR_64 = 5;

    public static final int ATTR_65 = 4;
    public static final int ATTR_66 = 12;

    public static final int ATTR_67 = 66;
    public static final int ATTR_68 = 2;

    public static final int ATTR_69 = 3;
    /**
     * Index 27 equals the length of STYLEABLE_20 and of STYLEABLE_129, so it overruns both, while
     * STYLEABLE_1 and STYLEABLE_114, with 29 entries each, accept it.
     */
    public static final int ATTR_70 = 27;

    public static final int ATTR_71 = 21;
    public static final int ATTR_72 = 1;

    public static final int ATTR_73 = 0;
    public static final int ATTR_74 = 6;

    public static final int ATTR_75 = 5;
    public static final int ATTR_76 = 13;

    public static final int ATTR_77 = 67;
    public static final int ATTR_78 = 3;

    public static final int ATTR_79 = 4;
    /**
     * Index 28 is the last valid position of the 29-entry STYLEABLE_1 and STYLEABLE_114, where it
     * reads 2130970021 and 2130970087.
     */
    public static final int ATTR_80 = 28;

    public static final int ATTR_81 = 22;
    public static final int ATTR_82 = 2;

    public static final int ATTR_83 = 1;
    public static final int ATTR_84 = 6;

    public static final int ATTR_85 = 14;
    /**
     * In the 76-entry STYLEABLE_66, index 68 reads 2130969387, inside the run 2130969382 to
     * 2130969388 that fills indices 63 to 69 there.
     */
    public static final int ATTR_86 = 68;

    public static final int ATTR_87 = 4;
    public static final int ATTR_88 = 5;

    /**
     * Index 29 is one past the end of STYLEABLE_1 and STYLEABLE_114. In the 30-entry STYLEABLE_134
     * it is the last index and reads 2130970019.
     */
    public static final int ATTR_89 = 29;
    public static final int ATTR_90 = 23;

    public static final int ATTR_91 = 3;
    public static final int ATTR_92 = 3;

    public static final int ATTR_93 = 2;
    public static final int ATTR_94 = 0;

    public static final int ATTR_95 = 0;
    public static final int ATTR_96 = 7;

    public static final int ATTR_97 = 15;
    public static final int ATTR_98 = 69;

    public static final int ATTR_99 = 5;
    public static final int ATTR_100 = 6;

    /**
     * Index 30 overruns the 30-entry STYLEABLE_134 but lies inside the 36-entry STYLEABLE_101 and
     * the 42-entry STYLEABLE_29.
     */
    public static final int ATTR_101 = 30;
    public static final int ATTR_102 = 4;

    public static final int ATTR_103 = 4;
    public static final int ATTR_104 = 2;

    public static final int ATTR_105 = 8;
    public static final int ATTR_106 = 16;

    public static final int ATTR_107 = 70;
    public static final int ATTR_108 = 6;

    public static final int ATTR_109 = 7;
    public static final int ATTR_110 = 31;

    public static final int ATTR_111 = 0;
    public static final int ATTR_112 = 5;

    public static final int ATTR_113 = 5;
    public static final int ATTR_114 = 0;

    public static final int ATTR_115 = 0;
    public static final int ATTR_116 = 3;

    public static final int ATTR_117 = 9;
    public static final int ATTR_118 = 17;

    /**
     * In STYLEABLE_132, index 71 reads 2130969862, which opens the final three entries 2130969862
     * to 2130969864.
     */
    public static final int ATTR_119 = 71;
    public static final int ATTR_120 = 7;

    public static final int ATTR_121 = 8;
    public static final int ATTR_122 = 32;

    public static final int ATTR_123 = 1;
    public static final int ATTR_124 = 7;

    public static final int ATTR_125 = 1;
    public static final int ATTR_126 = 1;

    public static final int ATTR_127 = 4;
    public static final int ATTR_128 = 10;

    public static final int ATTR_129 = 18;
    /**
     * Index 72 is the second-to-last position of the 74-entry STYLEABLE_132 and reads 2130969863
     * there.
     */
    public static final int ATTR_130 = 72;

    public static final int ATTR_131 = 8;
    public static final int ATTR_132 = 9;

    public static final int ATTR_133 = 33;
    public static final int ATTR_134 = 8;

    public static final int ATTR_135 = 2;
    public static final int ATTR_136 = 5;

    public static final int ATTR_137 = 11;
    public static final int ATTR_138 = 19;

    /**
     * 73 is the largest value held by any index constant here, so it needs an array of at least 74
     * entries. STYLEABLE_132 has exactly 74, which makes 73 its last index, reading 2130969864.
     * The longer STYLEABLE_19, 38, 39, 41 and 66 also accept it.
     */
    public static final int ATTR_139 = 73;
    public static final int ATTR_140 = 9;

    public static final int ATTR_141 = 10;
    /**
     * In the 42-entry STYLEABLE_29, index 34 reads 2130969238.
     */
    public static final int ATTR_142 = 34;

    public static final int ATTR_143 = 9;
    public static final int ATTR_144 = 6;

    public static final int ATTR_145 = 12;
    public static final int ATTR_146 = 20;

    public static final int ATTR_147 = 10;
    public static final int ATTR_148 = 11;

    /**
     * Index 35 is the last valid position of the 36-entry STYLEABLE_101 and reads 2130970032
     * there.
     */
    public static final int ATTR_149 = 35;
    public static final int ATTR_150 = 10;

    public static final int ATTR_151 = 7;
    public static final int ATTR_152 = 13;

    public static final int ATTR_153 = 21;
    public static final int ATTR_154 = 0;

    public static final int ATTR_155 = 11;
    public static final int ATTR_156 = 12;

    /**
     * Index 36 equals the length of STYLEABLE_101 and so falls just outside it. The 42-entry
     * STYLEABLE_29 accepts it and reads 2130969706.
     */
    public static final int ATTR_157 = 36;
    public static final int ATTR_158 = 0;

    public static final int ATTR_159 = 8;
    public static final int ATTR_160 = 14;

    public static final int ATTR_161 = 22;
    public static final int ATTR_162 = 1;

    public static final int ATTR_163 = 12;
    public static final int ATTR_164 = 13;

    /**
     * In STYLEABLE_29, index 37 reads 2130969738, and the next position, 38, reads 2130969746.
     */
    public static final int ATTR_165 = 37;
    public static final int ATTR_166 = 0;

    public static final int ATTR_167 = 1;
    public static final int ATTR_168 = 0;

    public static final int ATTR_169 = 9;
    public static final int ATTR_170 = 15;

    public static final int ATTR_171 = 23;
    public static final int ATTR_172 = 2;

    public static final int ATTR_173 = 13;
    public static final int ATTR_174 = 14;

    /**
     * In STYLEABLE_29, index 39 reads 2130969779, the third entry from its end.
     */
    public static final int ATTR_175 = 39;
    public static final int ATTR_176 = 1;

    public static final int ATTR_177 = 2;
    public static final int ATTR_178 = 10;

    public static final int ATTR_179 = 16;
    public static final int ATTR_180 = 24;

    public static final int ATTR_181 = 14;
    public static final int ATTR_182 = 15;

    public static final int ATTR_183 = 40;
    public static final int ATTR_184 = 2;

    public static final int ATTR_185 = 3;
    public static final int ATTR_186 = 0;

    public static final int ATTR_187 = 11;
    public static final int ATTR_188 = 17;

    public static final int ATTR_189 = 25;
    public static final int ATTR_190 = 15;

    public static final int ATTR_191 = 16;
    /**
     * Index 41 is the last valid position of the 42-entry STYLEABLE_29 and reads 2130969975 there.
     * Any larger index, such as the 42 held by ATTR_344, no longer fits that array.
     */
    public static final int ATTR_192 = 41;

    public static final int ATTR_193 = 3;
    public static final int ATTR_194 = 4;

    public static final int ATTR_195 = 1;
    public static final int ATTR_196 = 12;

    public static final int ATTR_197 = 18;
    public static final int ATTR_198 = 26;

    public static final int ATTR_199 = 0;
    public static final int ATTR_200 = 16;

    public static final int ATTR_201 = 17;
    public static final int ATTR_202 = 4;

    public static final int ATTR_203 = 2;
    public static final int ATTR_204 = 13;

    public static final int ATTR_205 = 19;
    public static final int ATTR_206 = 27;

    public static final int ATTR_207 = 1;
    public static final int ATTR_208 = 17;

    public static final int ATTR_209 = 18;
    public static final int ATTR_210 = 0;

    public static final int ATTR_211 = 5;
    public static final int ATTR_212 = 3;

    public static final int ATTR_213 = 14;
    public static final int ATTR_214 = 20;

    public static final int ATTR_215 = 28;
    public static final int ATTR_216 = 2;

    public static final int ATTR_217 = 18;
    public static final int ATTR_218 = 19;

    public static final int ATTR_219 = 1;
    public static final int ATTR_220 = 6;

    public static final int ATTR_221 = 4;
    public static final int ATTR_222 = 15;

    public static final int ATTR_223 = 21;
    public static final int ATTR_224 = 29;

    public static final int ATTR_225 = 3;
    public static final int ATTR_226 = 19;

    public static final int ATTR_227 = 20;
    public static final int ATTR_228 = 2;

    public static final int ATTR_229 = 7;
    public static final int ATTR_230 = 5;

    public static final int ATTR_231 = 16;
    public static final int ATTR_232 = 22;

    public static final int ATTR_233 = 30;
    public static final int ATTR_234 = 4;

    public static final int ATTR_235 = 20;
    public static final int ATTR_236 = 21;

    public static final int ATTR_237 = 3;
    public static final int ATTR_238 = 0;

    public static final int ATTR_239 = 8;
    public static final int ATTR_240 = 6;

    public static final int ATTR_241 = 17;
    public static final int ATTR_242 = 23;

    public static final int ATTR_243 = 31;
    public static final int ATTR_244 = 5;

    /**
     * Index 21 is the last valid position of the 22-entry STYLEABLE_18 and STYLEABLE_74, reading
     * 2130969970 and 2130970022.
     */
    public static final int ATTR_245 = 21;
    /**
     * Index 23 equals the length of the 23-entry STYLEABLE_90, so it overruns that array, whose
     * last id, 2130970031, sits at 22.
     */
    public static final int ATTR_246 = 23;

    public static final int ATTR_247 = 4;
    public static final int ATTR_248 = 0;

    public static final int ATTR_249 = 1;
    public static final int ATTR_250 = 9;

    public static final int ATTR_251 = 7;
    public static final int ATTR_252 = 18;

    public static final int ATTR_253 = 24;
    public static final int ATTR_254 = 32;

    public static final int ATTR_255 = 6;
    public static final int ATTR_256 = 22;

    public static final int ATTR_257 = 5;
    public static final int ATTR_258 = 1;

    public static final int ATTR_259 = 2;
    public static final int ATTR_260 = 8;

    public static final int ATTR_261 = 19;
    public static final int ATTR_262 = 25;

    public static final int ATTR_263 = 33;
    public static final int ATTR_264 = 7;

    public static final int ATTR_265 = 23;
    public static final int ATTR_266 = 6;

    public static final int ATTR_267 = 3;
    public static final int ATTR_268 = 0;

    public static final int ATTR_269 = 9;
    /**
     * In STYLEABLE_18, index 20 reads 2130969915, the second-to-last entry.
     */
    public static final int ATTR_270 = 20;

    public static final int ATTR_271 = 26;
    public static final int ATTR_272 = 34;

    public static final int ATTR_273 = 24;
    public static final int ATTR_274 = 0;

    public static final int ATTR_275 = 4;
    public static final int ATTR_276 = 1;

    public static final int ATTR_277 = 10;
    public static final int ATTR_278 = 21;

    /**
     * ATTR_279 holds the same 35 as ATTR_149, so against the same array both read the same id.
     */
    public static final int ATTR_279 = 35;
    public static final int ATTR_280 = 25;

    public static final int ATTR_281 = 3;
    public static final int ATTR_282 = 1;

    public static final int ATTR_283 = 5;
    public static final int ATTR_284 = 2;

    public static final int ATTR_285 = 11;
    public static final int ATTR_286 = 22;

    public static final int ATTR_287 = 0;
    public static final int ATTR_288 = 36;

    public static final int ATTR_289 = 26;
    public static final int ATTR_290 = 0;

    public static final int ATTR_291 = 2;
    public static final int ATTR_292 = 6;

    public static final int ATTR_293 = 3;
    public static final int ATTR_294 = 0;

    public static final int ATTR_295 = 12;
    public static final int ATTR_296 = 23;

    public static final int ATTR_297 = 1;
    public static final int ATTR_298 = 37;

    public static final int ATTR_299 = 1;
    public static final int ATTR_300 = 3;

    public static final int ATTR_301 = 4;
    public static final int ATTR_302 = 1;

    /**
     * In STYLEABLE_118, index 24 reads its last entry, 2130970045. The same index is one past the
     * end of the 24-entry STYLEABLE_24 and STYLEABLE_34.
     */
    public static final int ATTR_303 = 24;
    public static final int ATTR_304 = 2;

    public static final int ATTR_305 = 38;
    public static final int ATTR_306 = 0;

    public static final int ATTR_307 = 4;
    public static final int ATTR_308 = 0;

    public static final int ATTR_309 = 5;
    public static final int ATTR_310 = 2;

    public static final int ATTR_311 = 3;
    public static final int ATTR_312 = 39;

    public static final int ATTR_313 = 0;
    public static final int ATTR_314 = 1;

    public static final int ATTR_315 = 0;
    public static final int ATTR_316 = 5;

    public static final int ATTR_317 = 1;
    public static final int ATTR_318 = 6;

    public static final int ATTR_319 = 3;
    public static final int ATTR_320 = 0;

    public static final int ATTR_321 = 4;
    public static final int ATTR_322 = 40;

    public static final int ATTR_323 = 1;
    public static final int ATTR_324 = 3;

    public static final int ATTR_325 = 1;
    public static final int ATTR_326 = 6;

    public static final int ATTR_327 = 2;
    public static final int ATTR_328 = 7;

    public static final int ATTR_329 = 4;
    public static final int ATTR_330 = 1;

    public static final int ATTR_331 = 0;
    public static final int ATTR_332 = 5;

    public static final int ATTR_333 = 41;
    public static final int ATTR_334 = 0;

    public static final int ATTR_335 = 2;
    public static final int ATTR_336 = 4;

    public static final int ATTR_337 = 2;
    public static final int ATTR_338 = 7;

    public static final int ATTR_339 = 3;
    public static final int ATTR_340 = 11;

    public static final int ATTR_341 = 2;
    public static final int ATTR_342 = 1;

    public static final int ATTR_343 = 6;
    /**
     * 42 is the smallest index value that fits only STYLEABLE_19, 38, 39, 41, 66 and 132, since
     * every other array has 42 entries or fewer. The same holds for every constant from here up to
     * 73.
     */
    public static final int ATTR_344 = 42;

    public static final int ATTR_345 = 1;
    public static final int ATTR_346 = 3;

    public static final int ATTR_347 = 5;
    public static final int ATTR_348 = 8;

    public static final int ATTR_349 = 4;
    public static final int ATTR_350 = 12;

    public static final int ATTR_351 = 0;
    public static final int ATTR_352 = 3;

    public static final int ATTR_353 = 2;
    public static final int ATTR_354 = 7;

    public static final int ATTR_355 = 43;
    public static final int ATTR_356 = 2;

    public static final int ATTR_357 = 4;
    public static final int ATTR_358 = 6;

    public static final int ATTR_359 = 0;
    public static final int ATTR_360 = 9;

    public static final int ATTR_361 = 5;
    public static final int ATTR_362 = 1;

    public static final int ATTR_363 = 4;
    public static final int ATTR_364 = 3;

    public static final int ATTR_365 = 8;
    public static final int ATTR_366 = 44;

    public static final int ATTR_367 = 3;
    public static final int ATTR_368 = 5;

    public static final int ATTR_369 = 7;
    public static final int ATTR_370 = 1;

    public static final int ATTR_371 = 10;
    public static final int ATTR_372 = 6;

    public static final int ATTR_373 = 0;
    public static final int ATTR_374 = 2;

    public static final int ATTR_375 = 5;
    public static final int ATTR_376 = 4;

    public static final int ATTR_377 = 9;
    /**
     * In STYLEABLE_19, index 45 reads 2130968740, which ends the run 2130968736 to 2130968740 at
     * indices 41 to 45.
     */
    public static final int ATTR_378 = 45;

    public static final int ATTR_379 = 4;
    public static final int ATTR_380 = 6;

    public static final int ATTR_381 = 8;
    public static final int ATTR_382 = 2;

    public static final int ATTR_383 = 11;
    public static final int ATTR_384 = 7;

    public static final int ATTR_385 = 1;
    public static final int ATTR_386 = 3;

    public static final int ATTR_387 = 6;
    public static final int ATTR_388 = 5;

    public static final int ATTR_389 = 10;
    public static final int ATTR_390 = 46;

    public static final int ATTR_391 = 5;
    public static final int ATTR_392 = 7;

    public static final int ATTR_393 = 9;
    public static final int ATTR_394 = 3;

    public static final int ATTR_395 = 12;
    public static final int ATTR_396 = 8;

    public static final int ATTR_397 = 2;
    public static final int ATTR_398 = 4;

    public static final int ATTR_399 = 7;
    public static final int ATTR_400 = 6;

    public static final int ATTR_401 = 12;
    public static final int ATTR_402 = 47;

    public static final int ATTR_403 = 6;
    public static final int ATTR_404 = 8;

    public static final int ATTR_405 = 10;
    public static final int ATTR_406 = 4;

    public static final int ATTR_407 = 15;
    public static final int ATTR_408 = 9;

    public static final int ATTR_409 = 3;
    public static final int ATTR_410 = 5;

    public static final int ATTR_411 = 8;
    public static final int ATTR_412 = 7;

    public static final int ATTR_413 = 14;
    public static final int ATTR_414 = 48;

    public static final int ATTR_415 = 7;
    public static final int ATTR_416 = 9;

    public static final int ATTR_417 = 11;
    public static final int ATTR_418 = 5;

    /**
     * Index 16 is the last valid position of the 17-entry STYLEABLE_22 and STYLEABLE_49, reading
     * 2130969701 and 2130970071.
     */
    public static final int ATTR_419 = 16;
    public static final int ATTR_420 = 10;

    public static final int ATTR_421 = 4;
    public static final int ATTR_422 = 6;

    public static final int ATTR_423 = 9;
    public static final int ATTR_424 = 8;

    /**
     * In STYLEABLE_132, index 49 reads 2130969230, inside the run 2130969228 to 2130969231 at
     * indices 47 to 50.
     */
    public static final int ATTR_425 = 49;
    public static final int ATTR_426 = 8;

    public static final int ATTR_427 = 10;
    public static final int ATTR_428 = 12;

    public static final int ATTR_429 = 6;
    public static final int ATTR_430 = 11;

    public static final int ATTR_431 = 6;
    public static final int ATTR_432 = 7;

    public static final int ATTR_433 = 9;
    public static final int ATTR_434 = 0;

    /**
     * In STYLEABLE_66 the ids climb without gaps up to 2130969363 at index 49, but index 50 holds
     * 2130969365. An index therefore cannot be worked out from an id by subtracting a base value.
     */
    public static final int ATTR_435 = 50;
    public static final int ATTR_436 = 11;

    public static final int ATTR_437 = 13;
    public static final int ATTR_438 = 7;

    public static final int ATTR_439 = 0;
    public static final int ATTR_440 = 12;

    public static final int ATTR_441 = 7;
    public static final int ATTR_442 = 8;

    public static final int ATTR_443 = 0;
    public static final int ATTR_444 = 51;

    public static final int ATTR_445 = 12;
    public static final int ATTR_446 = 14;

    public static final int ATTR_447 = 8;
    public static final int ATTR_448 = 13;

    public static final int ATTR_449 = 8;
    public static final int ATTR_450 = 9;

    public static final int ATTR_451 = 1;
    public static final int ATTR_452 = 0;

    /**
     * In STYLEABLE_132, index 52 reads 2130969626, the second id of the run that starts at
     * 2130969625 at index 51.
     */
    public static final int ATTR_453 = 52;
    public static final int ATTR_454 = 0;

    public static final int ATTR_455 = 13;
    public static final int ATTR_456 = 15;

    public static final int ATTR_457 = 9;
    public static final int ATTR_458 = 0;

    public static final int ATTR_459 = 14;
    public static final int ATTR_460 = 9;

    public static final int ATTR_461 = 10;
    public static final int ATTR_462 = 2;

    public static final int ATTR_463 = 1;
    public static final int ATTR_464 = 53;

    public static final int ATTR_465 = 1;
    public static final int ATTR_466 = 14;

    public static final int ATTR_467 = 16;
    public static final int ATTR_468 = 10;

    public static final int ATTR_469 = 1;
    public static final int ATTR_470 = 15;

    public static final int ATTR_471 = 10;
    public static final int ATTR_472 = 11;

    public static final int ATTR_473 = 3;
    public static final int ATTR_474 = 2;

    public static final int ATTR_475 = 54;
    public static final int ATTR_476 = 2;

    public static final int ATTR_477 = 15;
    /**
     * Index 17 equals the length of STYLEABLE_22 and STYLEABLE_49, so it overruns both; the
     * 22-entry STYLEABLE_18 reads 2130969197 there.
     */
    public static final int ATTR_478 = 17;

    public static final int ATTR_479 = 11;
    public static final int ATTR_480 = 16;

    public static final int ATTR_481 = 12;
    public static final int ATTR_482 = 4;

    public static final int ATTR_483 = 3;
    public static final int ATTR_484 = 55;

    public static final int ATTR_485 = 16;
    public static final int ATTR_486 = 18;

    public static final int ATTR_487 = 12;
    public static final int ATTR_488 = 19;

    public static final int ATTR_489 = 13;
    public static final int ATTR_490 = 5;

    /**
     * Index 4 is the last valid position of five-entry arrays such as STYLEABLE_23, 36 and 71. In
     * STYLEABLE_71 it reads 2130968674.
     */
    public static final int ATTR_491 = 4;
    /**
     * Index 56 reads the fifty-seventh entry. In STYLEABLE_19 that is 2130968864, at the end of
     * the run 2130968861 to 2130968864.
     */
    public static final int ATTR_492 = 56;

    /**
     * Has 29 entries, valid at indices 0 to 28, and an id's index is simply its position in this
     * list. Inserting or removing an entry therefore shifts every later position, and any constant
     * used to read one of those positions would then reach a different id. As it stands, index 12
     * reads 2130969080 and index 28 reads 2130970021.
     */
    public static final int[] STYLEABLE_1 = new int[] { 2130968665, 2130968672, 2130968673, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969008, 2130969041, 2130969043, 2130969080, 2130969215, 2130969223, 2130969232, 2130969233, 2130969237, 2130969258, 2130969282, 2130969426, 2130969591, 2130969659, 2130969679, 2130969680, 2130969857, 2130969861, 2130970007, 2130970021 };
    /**
     * Holds a single entry, so 0 is its only valid index. The same id, 16842931, also opens
     * STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101, each at index 0.
     */
    public static final int[] STYLEABLE_2 = new int[] { 16842931 };
    public static final int[] STYLEABLE_3 = new int[] { 16843071 };
    /**
     * Has length 0, so no index is valid and even 0 overruns it.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * Has six entries, five of which also occur in STYLEABLE_1 at other positions: 2130969861, for
     * example, is index 4 here and index 26 there.
     */
    public static final int[] STYLEABLE_5 = new int[] { 2130968665, 2130968672, 2130968844, 2130969215, 2130969861, 2130970021 };
    public static final int[] STYLEABLE_6 = new int[] { 2130969114, 2130969264 };
    public static final int[] STYLEABLE_7 = new int[] { 16842994, 2130968744, 2130968747, 2130969414, 2130969415, 2130969586, 2130969783, 2130969801 };
    /**
     * Lists the same six ids in the same order as STYLEABLE_123, so a given index reads the same
     * id from either. They are still two distinct array objects, so comparing the references with
     * == gives false.
     */
    public static final int[] STYLEABLE_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Holds 16843161 at index 1, whereas STYLEABLE_10 and STYLEABLE_124 hold it at index 0.
     */
    public static final int[] STYLEABLE_9 = new int[] { 16842960, 16843161 };
    public static final int[] STYLEABLE_10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
    public static final int[] STYLEABLE_11 = new int[] { 16842964, 16843919, 16844096, 2130969080, 2130969115, 2130969403, 2130969404, 2130969405, 2130969847 };
    public static final int[] STYLEABLE_12 = new int[] { 2130969838, 2130969839, 2130969843, 2130969844 };
    public static final int[] STYLEABLE_13 = new int[] { 2130969398, 2130969399, 2130969400 };
    /**
     * A second empty array. Because it comes from its own new expression, it is a different object
     * from STYLEABLE_4, even though both have length 0.
     */
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = new int[] { 16843033, 2130969826, 2130970004, 2130970005 };
    public static final int[] STYLEABLE_16 = new int[] { 16843074, 2130969997, 2130969998, 2130969999 };
    public static final int[] STYLEABLE_17 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * Has 22 entries, valid at 0 to 21. Its last four ids, at indices 16, 17, 20 and 21, are also
     * the last four of STYLEABLE_130, where they sit at 12 to 15.
     */
    public static final int[] STYLEABLE_18 = new int[] { 16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969058, 2130969059, 2130969060, 2130969061, 2130969063, 2130969064, 2130969065, 2130969066, 2130969084, 2130969149, 2130969188, 2130969197, 2130969313, 2130969407, 2130969915, 2130969970 };
    /**
     * The longest array here. Indices 2 to 14 hold 2130968579 to 2130968591 in steps of one, so
     * index 2+k reads 2130968579+k for k from 0 to 12.
     */
    public static final int[] STYLEABLE_19 = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968655, 2130968716, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968749, 2130968750, 2130968789, 2130968800, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864, 2130968889, 2130968891, 2130968913, 2130968944, 2130969032, 2130969037, 2130969038, 2130969048, 2130969053, 2130969071, 2130969072, 2130969076, 2130969077, 2130969079, 2130969232, 2130969251, 2130969410, 2130969411, 2130969412, 2130969413, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969622, 2130969623, 2130969624, 2130969658, 2130969660, 2130969687, 2130969689, 2130969690, 2130969691, 2130969726, 2130969731, 2130969733, 2130969734, 2130969813, 2130969814, 2130969876, 2130969938, 2130969940, 2130969941, 2130969942, 2130969944, 2130969945, 2130969946, 2130969947, 2130969958, 2130969959, 2130970024, 2130970025, 2130970028, 2130970029, 2130970081, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105 };
    public static final int[] STYLEABLE_20 = new int[] { 2130968653, 2130968666, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130969234, 2130969235, 2130969312, 2130969514, 2130969519, 2130969599, 2130969601, 2130970079, 2130970080 };
    public static final int[] STYLEABLE_21 = new int[] { 16843065, 2130969220, 2130969259, 2130969530, 2130969772, 2130969774, 2130970038, 2130970041, 2130970046 };
    /**
     * Has 17 entries, with 2130969614, 2130969616 and 2130969617 at indices 13 to 15. STYLEABLE_24
     * carries the same three ids at 17 to 19.
     */
    public static final int[] STYLEABLE_22 = new int[] { 2130968621, 2130968674, 2130969080, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969224, 2130969524, 2130969590, 2130969614, 2130969616, 2130969617, 2130969701 };
    public static final int[] STYLEABLE_23 = new int[] { 16843072, 2130968919, 2130969276, 2130969738, 2130969746 };
    public static final int[] STYLEABLE_24 = new int[] { 16843039, 16843040, 16843840, 2130968674, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969208, 2130969454, 2130969455, 2130969456, 2130969614, 2130969616, 2130969617, 2130969621, 2130969738, 2130969746, 2130969771 };
    public static final int[] STYLEABLE_25 = new int[] { 2130968632 };
    public static final int[] STYLEABLE_26 = new int[] { 2130969686, 2130969769 };
    public static final int[] STYLEABLE_27 = new int[] { 16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968935, 2130968936, 2130968938, 2130968939, 2130968941 };
    public static final int[] STYLEABLE_28 = new int[] { 16843016, 2130968786, 2130968787, 2130968788 };
    public static final int[] STYLEABLE_29 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968792, 2130968793, 2130968797, 2130968798, 2130968802, 2130968803, 2130968804, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968817, 2130968818, 2130968819, 2130968821, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130969098, 2130969221, 2130969238, 2130969243, 2130969706, 2130969738, 2130969746, 2130969779, 2130969960, 2130969975 };
    public static final int[] STYLEABLE_30 = new int[] { 2130968791, 2130968813, 2130968814, 2130968815, 2130969735, 2130969802, 2130969804 };
    public static final int[] STYLEABLE_31 = new int[] { 2130969260, 2130969262, 2130969263 };
    public static final int[] STYLEABLE_32 = new int[] { 2130968833, 2130968836 };
    public static final int[] STYLEABLE_33 = new int[] { 2130968834, 2130969492, 2130969736 };
    /**
     * Has 24 entries, and indices 4 to 11 hold 2130969117 to 2130969124 in steps of one, so index
     * 4+k reads 2130969117+k.
     */
    public static final int[] STYLEABLE_34 = new int[] { 2130968848, 2130968849, 2130968850, 2130968942, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969132, 2130969199, 2130969518, 2130969715, 2130969717, 2130969848, 2130970007, 2130970009, 2130970010, 2130970017, 2130970020, 2130970023 };
    public static final int[] STYLEABLE_35 = new int[] { 2130969328, 2130969329 };
    public static final int[] STYLEABLE_36 = new int[] { 16843173, 16843551, 16844359, 2130968633, 2130969308 };
    public static final int[] STYLEABLE_37 = new int[] { 16843015, 2130968741, 2130968752, 2130968753 };
    /**
     * Indices 55 to 100 hold 2130969330 to 2130969375 with no gap, so within that range index 55+k
     * reads 2130969330+k.
     */
    public static final int[] STYLEABLE_38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968696, 2130968697, 2130968698, 2130968784, 2130968924, 2130968925, 2130969057, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969211, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969377, 2130969378, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969391, 2130969402, 2130969580, 2130969581, 2130969630, 2130969642, 2130969651, 2130969681, 2130969682, 2130969683, 2130970049, 2130970051, 2130970053, 2130970086 };
    /**
     * Holds 2130969330 at index 57, against 55 in STYLEABLE_38, 59 in STYLEABLE_41 and 16 in
     * STYLEABLE_66. The same id therefore needs a different index for each array.
     */
    public static final int[] STYLEABLE_39 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968696, 2130968697, 2130968698, 2130968784, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968921, 2130968924, 2130968925, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969211, 2130969321, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969377, 2130969378, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969391, 2130969396, 2130969402 };
    public static final int[] STYLEABLE_40 = new int[] { 2130968927, 2130969647 };
    /**
     * Unlike STYLEABLE_38, its run from 2130969330 leaves out 2130969348 and 2130969371. Past each
     * of those points, the positions here drift one step further from the positions in
     * STYLEABLE_38.
     */
    public static final int[] STYLEABLE_41 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968696, 2130968697, 2130968698, 2130968784, 2130968920, 2130968924, 2130968925, 2130969030, 2130969057, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969211, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969372, 2130969373, 2130969374, 2130969375, 2130969377, 2130969378, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969391, 2130969402, 2130969580, 2130969581, 2130969630, 2130969642, 2130969651, 2130969683, 2130970051, 2130970053 };
    public static final int[] STYLEABLE_42 = new int[] { 2130969307, 2130969846 };
    public static final int[] STYLEABLE_43 = new int[] { 16842931, 2130969325, 2130969326, 2130969327, 2130969376, 2130969389, 2130969390 };
    public static final int[] STYLEABLE_44 = new int[] { 2130968652, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969009, 2130969010, 2130969011, 2130969526 };
    public static final int[] STYLEABLE_45 = new int[] { 2130968649, 2130968650, 2130968693, 2130968856, 2130969062, 2130969206, 2130969812, 2130969981 };
    /**
     * Holds the single id 2130969080, which also appears at index 12 of STYLEABLE_1, 3 of
     * STYLEABLE_11, 2 of STYLEABLE_22, 1 of STYLEABLE_47 and 4 of STYLEABLE_49.
     */
    public static final int[] STYLEABLE_46 = new int[] { 2130969080 };
    public static final int[] STYLEABLE_47 = new int[] { 2130968847, 2130969080, 2130969125, 2130969126, 2130969221, 2130969779, 2130969793 };
    public static final int[] STYLEABLE_48 = new int[] { 2130968700, 2130968701 };
    public static final int[] STYLEABLE_49 = new int[] { 16842766, 2130968674, 2130968675, 2130968715, 2130969080, 2130969098, 2130969140, 2130969141, 2130969221, 2130969236, 2130969516, 2130969677, 2130969706, 2130969738, 2130969746, 2130969779, 2130970071 };
    /**
     * Its only entry, 2130968700, is also index 0 of STYLEABLE_48. Index 0 therefore reads the
     * same id from both, while index 1 exists only in STYLEABLE_48.
     */
    public static final int[] STYLEABLE_50 = new int[] { 2130968700 };
    public static final int[] STYLEABLE_51 = new int[] { 2130969293, 2130969408 };
    /**
     * Holds seven consecutive ids, so index k reads 2130969189+k for k from 0 to 6.
     */
    public static final int[] STYLEABLE_52 = new int[] { 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195 };
    public static final int[] STYLEABLE_53 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969186, 2130969196, 2130969197, 2130969198, 2130970058 };
    public static final int[] STYLEABLE_54 = new int[] { 16843017, 16843264, 2130969201 };
    /**
     * STYLEABLE_56 repeats this array without its middle id, so 16842961 moves from index 2 here
     * to index 1 there.
     */
    public static final int[] STYLEABLE_55 = new int[] { 16842755, 16842960, 16842961 };
    public static final int[] STYLEABLE_56 = new int[] { 16842755, 16842961 };
    public static final int[] STYLEABLE_57 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] STYLEABLE_58 = new int[] { 16843173, 16844052 };
    /**
     * Has 14 entries, and indices 5 to 8 hold 2130969252 to 2130969255 in steps of one.
     */
    public static final int[] STYLEABLE_59 = new int[] { 2130968635, 2130968712, 2130968734, 2130968943, 2130968997, 2130969252, 2130969253, 2130969254, 2130969255, 2130969612, 2130969708, 2130969709, 2130969711, 2130970088 };
    public static final int[] STYLEABLE_60 = new int[] { 2130969454, 2130969455, 2130969456, 2130969614, 2130969616, 2130969617, 2130969619, 2130969621 };
    public static final int[] STYLEABLE_61 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969001, 2130969205, 2130969580, 2130969582, 2130970049, 2130970051, 2130970053 };
    /**
     * Shares its first 16 ids with STYLEABLE_64. From index 16 on, this array reads 2130970090 to
     * 2130970094 while STYLEABLE_64 reads 2130970089 to 2130970093. Index 16 thus gives different
     * ids in the two arrays, and 2130970090 sits at 16 here but at 17 there.
     */
    public static final int[] STYLEABLE_62 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969001, 2130969205, 2130969580, 2130969582, 2130970051, 2130970053, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094 };
    public static final int[] STYLEABLE_63 = new int[] { 2130969001, 2130969057, 2130969205, 2130969305, 2130969582, 2130969630, 2130969636, 2130969637, 2130969638, 2130969639, 2130969806, 2130970051 };
    public static final int[] STYLEABLE_64 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969001, 2130969205, 2130969580, 2130969582, 2130970051, 2130970053, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093 };
    public static final int[] STYLEABLE_65 = new int[] { 2130969205, 2130969582, 2130969583, 2130969584, 2130969602, 2130969604, 2130969605, 2130970055, 2130970056, 2130970057, 2130970083, 2130970084, 2130970085 };
    /**
     * Has 76 entries. Index 16 reads 2130969330, the start of a gap-free run that reaches
     * 2130969363 at index 49.
     */
    public static final int[] STYLEABLE_66 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968696, 2130968697, 2130968698, 2130968784, 2130968924, 2130968925, 2130969211, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969377, 2130969378, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969391, 2130969402, 2130969515, 2130969521, 2130969529, 2130969533 };
    public static final int[] STYLEABLE_67 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969043, 2130969051, 2130969522, 2130969778 };
    public static final int[] STYLEABLE_68 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] STYLEABLE_69 = new int[] { 2130969257, 2130969261 };
    public static final int[] STYLEABLE_70 = new int[] { 16843436, 16843437 };
    public static final int[] STYLEABLE_71 = new int[] { 2130968667, 2130968668, 2130968669, 2130968670, 2130968674 };
    /**
     * Holds six consecutive ids, so index k reads 2130969464+k for k from 0 to 5.
     */
    public static final int[] STYLEABLE_72 = new int[] { 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469 };
    public static final int[] STYLEABLE_73 = new int[] { 16843296, 16843916, 2130969070, 2130969797, 2130969798, 2130969799, 2130969800 };
    /**
     * The ids 16843191 to 16843194 fill indices 1 to 4 here and indices 0 to 3 of STYLEABLE_77.
     * Index 8 holds 2130968953, which is absent from STYLEABLE_115's otherwise continuous run.
     */
    public static final int[] STYLEABLE_74 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968674, 2130968675, 2130968953, 2130969080, 2130969237, 2130969239, 2130969240, 2130969241, 2130969244, 2130969245, 2130969706, 2130969738, 2130969746, 2130969849, 2130969850, 2130970022 };
    public static final int[] STYLEABLE_75 = new int[] { 16842766, 2130968790, 2130969735, 2130969804 };
    public static final int[] STYLEABLE_76 = new int[] { 16843277, 2130968674, 2130969015, 2130969016, 2130969017, 2130969018, 2130969597, 2130969688, 2130970111, 2130970112, 2130970113 };
    public static final int[] STYLEABLE_77 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969274, 2130969286, 2130969287, 2130969294, 2130969295, 2130969300 };
    public static final int[] STYLEABLE_78 = new int[] { 16843237, 2130968768, 2130968792, 2130968794, 2130968795, 2130968796, 2130968797, 2130969706, 2130969738, 2130969746, 2130969840, 2130969849, 2130969850 };
    public static final int[] STYLEABLE_79 = new int[] { 16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968752, 2130968783, 2130968799, 2130969103, 2130969110, 2130970073 };
    public static final int[] STYLEABLE_80 = new int[] { 2130969841, 2130969842 };
    public static final int[] STYLEABLE_81 = new int[] { 2130969044, 2130969049, 2130969050, 2130969052, 2130969314 };
    public static final int[] STYLEABLE_82 = new int[] { 2130968752, 2130970073 };
    /**
     * Holds just 2130969738 and 2130969746. The same two ids stand side by side in several other
     * arrays, for example at 6 and 7 in STYLEABLE_100 and at 62 and 63 in STYLEABLE_132.
     */
    public static final int[] STYLEABLE_83 = new int[] { 2130969738, 2130969746 };
    public static final int[] STYLEABLE_84 = new int[] { 2130969984, 2130969985, 2130969986, 2130969987, 2130970042, 2130970043, 2130970044 };
    /**
     * STYLEABLE_86 differs only in its first id, so indices 1 and 2 read the same ids, 16844159
     * and 2130969407, from both arrays.
     */
    public static final int[] STYLEABLE_85 = new int[] { 16843958, 16844159, 2130969407 };
    public static final int[] STYLEABLE_86 = new int[] { 16842804, 16844159, 2130969407 };
    public static final int[] STYLEABLE_87 = new int[] { 2130968674, 2130968835, 2130969306 };
    public static final int[] STYLEABLE_88 = new int[] { 2130969427, 2130969429, 2130969590, 2130969858, 2130970008 };
    public static final int[] STYLEABLE_89 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * Has 23 entries. The ids 16843230 and 16843231 sit at indices 5 and 6 here but at 3 and 4 in
     * STYLEABLE_89.
     */
    public static final int[] STYLEABLE_90 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634, 2130968928, 2130969244, 2130969245, 2130969600, 2130969773, 2130970031 };
    public static final int[] STYLEABLE_91 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969676, 2130969851 };
    /**
     * Holds six consecutive ids, so index k reads 2130969534+k for k from 0 to 5.
     */
    public static final int[] STYLEABLE_92 = new int[] { 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539 };
    public static final int[] STYLEABLE_93 = new int[] { 2130968638, 2130968641, 2130969057, 2130969579, 2130969581, 2130969630, 2130969681, 2130969682, 2130969683, 2130970051 };
    public static final int[] STYLEABLE_94 = new int[] { 2130969603, 2130969606 };
    public static final int[] STYLEABLE_95 = new int[] { 2130968646, 2130968998, 2130969321, 2130969540, 2130969580, 2130969780 };
    public static final int[] STYLEABLE_96 = new int[] { 2130969019, 2130969322 };
    public static final int[] STYLEABLE_97 = new int[] { 2130969911, 2130969912, 2130969913 };
    public static final int[] STYLEABLE_98 = new int[] { 16843093, 16843097, 16843173, 2130969453, 2130969738 };
    public static final int[] STYLEABLE_99 = new int[] { 2130968615, 2130968674, 2130969080, 2130969272, 2130969273, 2130969278, 2130969279, 2130969283, 2130969284, 2130969285, 2130969297, 2130969298, 2130969299, 2130969300, 2130969311, 2130969523 };
    public static final int[] STYLEABLE_100 = new int[] { 2130969214, 2130969281, 2130969525, 2130969614, 2130969619, 2130969621, 2130969738, 2130969746 };
    /**
     * Has 36 entries, valid at 0 to 35. Index 8 reads 2130969080, the id that STYLEABLE_46 holds
     * alone.
     */
    public static final int[] STYLEABLE_101 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968718, 2130969049, 2130969050, 2130969068, 2130969080, 2130969214, 2130969273, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969296, 2130969298, 2130969300, 2130969301, 2130969523, 2130969738, 2130969746, 2130969852, 2130969853, 2130969854, 2130969855, 2130970032 };
    public static final int[] STYLEABLE_102 = new int[] { 2130968832, 2130969909 };
    public static final int[] STYLEABLE_103 = new int[] { 2130968654, 2130969054, 2130969055, 2130969056, 2130969406, 2130969511, 2130969520, 2130969585, 2130969595, 2130969608, 2130969707, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130970033, 2130970034, 2130970035 };
    public static final int[] STYLEABLE_104 = new int[] { 16843126, 16843465, 2130969611 };
    public static final int[] STYLEABLE_105 = new int[] { 2130969837 };
    public static final int[] STYLEABLE_106 = new int[] { 16842972, 16843551, 2130969364, 2130969580, 2130970086 };
    public static final int[] STYLEABLE_107 = new int[] { 2130969492 };
    public static final int[] STYLEABLE_108 = new int[] { 2130969531, 2130970078 };
    public static final int[] STYLEABLE_109 = new int[] { 2130969613, 2130969620 };
    public static final int[] STYLEABLE_110 = new int[] { 16842948, 16842987, 16842993, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969323, 2130969705, 2130969811, 2130969827 };
    public static final int[] STYLEABLE_111 = new int[] { 2130969266 };
    public static final int[] STYLEABLE_112 = new int[] { 2130968707 };
    public static final int[] STYLEABLE_113 = new int[] { 16842804, 16843087, 16843088, 2130968674, 2130969020, 2130969023, 2130969080, 2130969200, 2130969222, 2130969590, 2130969849, 2130969850, 2130970006 };
    public static final int[] STYLEABLE_114 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968656, 2130968664, 2130968674, 2130968837, 2130968918, 2130969022, 2130969209, 2130969214, 2130969222, 2130969246, 2130969320, 2130969684, 2130969685, 2130969723, 2130969724, 2130969725, 2130969856, 2130969865, 2130970072, 2130970087 };
    /**
     * Its ten ids run from 2130968948 to 2130968952, then continue from 2130968954 to 2130968958.
     * Index 5 therefore reads 2130968954 rather than 2130968953.
     */
    public static final int[] STYLEABLE_115 = new int[] { 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958 };
    public static final int[] STYLEABLE_116 = new int[] { 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969738, 2130969746, 2130969849, 2130969850 };
    public static final int[] STYLEABLE_117 = new int[] { 16843039, 16843040, 16843840, 2130968674, 2130968702, 2130968947, 2130969738, 2130969746 };
    public static final int[] STYLEABLE_118 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969212, 2130969213, 2130969309, 2130969310, 2130969532, 2130969982, 2130969983, 2130969988, 2130969989, 2130969990, 2130969994, 2130969995, 2130969996, 2130970000, 2130970001, 2130970002, 2130970038, 2130970039, 2130970040, 2130970045 };
    public static final int[] STYLEABLE_119 = new int[] { 2130969808, 2130969809, 2130969810 };
    public static final int[] STYLEABLE_120 = new int[] { 16843039, 2130968613, 2130968642, 2130968671, 2130968674, 2130968675, 2130969080, 2130969512, 2130969738, 2130969746 };
    public static final int[] STYLEABLE_121 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969659 };
    public static final int[] STYLEABLE_122 = new int[] { 16842960, 2130968926 };
    public static final int[] STYLEABLE_123 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] STYLEABLE_124 = new int[] { 16843161 };
    public static final int[] STYLEABLE_125 = new int[] { 2130969024 };
    public static final int[] STYLEABLE_126 = new int[] { 16843044, 16843045, 16843074, 2130969782, 2130969820, 2130969872, 2130969873, 2130969877, 2130969991, 2130969992, 2130969993, 2130970037, 2130970047, 2130970048 };
    /**
     * Holds the single id 2130970073, which is also the last entry of STYLEABLE_79, at index 10,
     * and of STYLEABLE_82, at index 1.
     */
    public static final int[] STYLEABLE_127 = new int[] { 2130970073 };
    public static final int[] STYLEABLE_128 = new int[] { 16842754, 16842994, 16843087 };
    /**
     * Has 27 entries, and indices 0 to 21 hold 2130969880 to 2130969901 in steps of one, so index
     * k reads 2130969880+k; for example, 10 reads 2130969890. Index 22 then jumps to 2130969903,
     * so that rule stops at 21.
     */
    public static final int[] STYLEABLE_129 = new int[] { 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969903, 2130969904, 2130969906, 2130969907, 2130969908 };
    public static final int[] STYLEABLE_130 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969188, 2130969197, 2130969915, 2130969970 };
    public static final int[] STYLEABLE_131 = new int[] { 2130969965 };
    /**
     * Has 74 entries, valid at 0 to 73. Indices 7 to 17 hold 2130968723 to 2130968733 in steps of
     * one.
     */
    public static final int[] STYLEABLE_132 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968999, 2130969000, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969116, 2130969216, 2130969217, 2130969218, 2130969219, 2130969228, 2130969229, 2130969230, 2130969231, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969644, 2130969645, 2130969646, 2130969673, 2130969674, 2130969675, 2130969738, 2130969746, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969862, 2130969863, 2130969864 };
    public static final int[] STYLEABLE_133 = new int[] { 16842804, 2130969096, 2130969097 };
    /**
     * Has 30 entries. Indices 5 to 10 hold 2130968929 to 2130968934, the same six ids that fill
     * indices 3 to 8 of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_134 = new int[] { 16842927, 16843072, 2130968742, 2130968845, 2130968846, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969426, 2130969428, 2130969513, 2130969523, 2130969588, 2130969589, 2130969659, 2130969857, 2130969859, 2130969860, 2130970007, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970018, 2130970019 };
    public static final int[] STYLEABLE_135 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968674 };
    public static final int[] STYLEABLE_136 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970049 };
    public static final int[] STYLEABLE_137 = new int[] { 16842960, 2130968662, 2130968922, 2130968923, 2130969074, 2130969322, 2130969577, 2130969630, 2130969828, 2130970050, 2130970052 };
    public static final int[] STYLEABLE_138 = new int[] { 2130968926, 2130969697, 2130969698, 2130969699, 2130969700 };
    public static final int[] STYLEABLE_139 = new int[] { 16842752, 16842970, 2130969615, 2130969618, 2130969980 };
    public static final int[] STYLEABLE_140 = new int[] { 16842964, 2130968674, 2130968675 };
    public static final int[] STYLEABLE_141 = new int[] { 16842948 };
    /**
     * 16842960 opens this array, as it opens STYLEABLE_9, STYLEABLE_122 and STYLEABLE_137, while
     * STYLEABLE_55 holds that id at index 1.
     */
    public static final int[] STYLEABLE_142 = new int[] { 16842960, 16842994, 16842995 };
}

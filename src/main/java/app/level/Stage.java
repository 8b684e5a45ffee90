/*
 * Declares a fixed catalogue of playable stages: 120 numbered levels, twelve bosses, twelve world
 * maps and a tutorial, each tied to a data file, a display label, a position string and a list of
 * biomes. Every constant is built by the single constructor, which stores its arguments in public
 * final fields, so the table itself is the only source of stage data. The next() method walks this
 * catalogue to choose the stage that follows the current one, mixing fixed switch tables with a
 * search by number over values(). That search depends on the order of the constants, so reordering
 * them can change which stage next() returns.
 */
package app.level;

import game.level.Biome;
import game.level.GameLevel;

/**
 * The constant number is not unique across groups: levels use 1 to 120, bosses and worlds reuse 1
 * to 12, and the tutorial uses 0, so number only identifies a stage together with kind.
 */
public enum Stage {
    /**
     * Each level's position string follows world-index order in runs of ten: for level N it is
     * ((N-1) % 10 + 1) + "-" + ((N-1) / 10 + 1), so level23 gives (22 % 10 + 1) = 3 and (22 / 10 +
     * 1) = 3, hence "3-3".
     */
    level1(1, "Level 1", "data/level1.mp", 0, "CgkIz4ybndwZEAIQAA", "1-1", Biome.FOREST_BOTTOM),
    level2(2, "Level 2", "data/level2.mp", 0, "CgkIz4ybndwZEAIQAQ", "2-1", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level3(3, "Level 3", "data/level3.mp", 0, "CgkIz4ybndwZEAIQAg", "3-1", Biome.FOREST_BOTTOM),
    level4(4, "Level 4", "data/level4.mp", 0, "CgkIz4ybndwZEAIQAw", "4-1", Biome.FOREST_BOTTOM),
    level5(5, "Level 5", "data/level5.mp", 0, "CgkIz4ybndwZEAIQBA", "5-1", Biome.FOREST_BOTTOM),
    level6(6, "Level 6", "data/level6.mp", 0, "CgkIz4ybndwZEAIQBQ", "6-1", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level7(7, "Level 7", "data/level7.mp", 0, "CgkIz4ybndwZEAIQBg", "7-1", Biome.FOREST_BOTTOM),
    level8(8, "Level 8", "data/level8.mp", 0, "CgkIz4ybndwZEAIQBw", "8-1", Biome.FOREST_BOTTOM),
    level9(9, "Level 9", "data/level9.mp", 0, "CgkIz4ybndwZEAIQCA", "9-1", Biome.FOREST_BOTTOM),
    level10(10, "Level 10", "data/level10.mp", 0, "CgkIz4ybndwZEAIQCQ", "10-1", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    /**
     * From level11 on, the second part of the position string goes up by one every ten levels, so
     * this entry reads "1-2" rather than "11-1".
     */
    level11(11, "Level 11", "data/level11.mp", 0, "CgkIz4ybndwZEAIQJQ", "1-2", Biome.ICE_CAVE_BOTTOM),
    level12(12, "Level 12", "data/level12.mp", 0, "CgkIz4ybndwZEAIQJg", "2-2", Biome.ICE_CAVE_BOTTOM, Biome.ICE_CAVE_TOP),
    level13(13, "Level 13", "data/level13.mp", 0, "CgkIz4ybndwZEAIQJw", "3-2", Biome.ICE_CAVE_BOTTOM),
    level14(14, "Level 14", "data/level14.mp", 0, "CgkIz4ybndwZEAIQKA", "4-2", Biome.FOREST_BOTTOM, Biome.ICE_CAVE_TOP),
    level15(15, "Level 15", "data/level15.mp", 0, "CgkIz4ybndwZEAIQKQ", "5-2", Biome.ICE_CAVE_BOTTOM),
    level16(16, "Level 16", "data/level16.mp", 0, "CgkIz4ybndwZEAIQKg", "6-2", Biome.ICE_CAVE_BOTTOM, Biome.ICE_CAVE_TOP),
    level17(17, "Level 17", "data/level17.mp", 0, "CgkIz4ybndwZEAIQKw", "7-2", Biome.ICE_CAVE_BOTTOM),
    level18(18, "Level 18", "data/level18.mp", 0, "CgkIz4ybndwZEAIQLA", "8-2", Biome.FOREST_BOTTOM, Biome.ICE_CAVE_TOP),
    level19(19, "Level 19", "data/level19.mp", 0, "CgkIz4ybndwZEAIQLQ", "9-2", Biome.ICE_CAVE_BOTTOM),
    level20(20, "Level 20", "data/level20.mp", 0, "CgkIz4ybndwZEAIQLg", "10-2", Biome.ICE_CAVE_BOTTOM),
    level21(21, "Level 21", "data/level21.mp", 0, "CgkIz4ybndwZEAIQLw", "1-3", Biome.FOREST_BOTTOM),
    level22(22, "Level 22", "data/level22.mp", 0, "CgkIz4ybndwZEAIQMA", "2-3", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level23(23, "Level 23", "data/level23.mp", 0, "CgkIz4ybndwZEAIQMQ", "3-3", Biome.FOREST_BOTTOM),
    level24(24, "Level 24", "data/level24.mp", 0, "CgkIz4ybndwZEAIQMg", "4-3", Biome.FOREST_BOTTOM),
    level25(25, "Level 25", "data/level25.mp", 0, "CgkIz4ybndwZEAIQMw", "5-3", Biome.FOREST_BOTTOM),
    level26(26, "Level 26", "data/level26.mp", 0, "CgkIz4ybndwZEAIQNA", "6-3", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level27(27, "Level 27", "data/level27.mp", 0, "CgkIz4ybndwZEAIQNQ", "7-3", Biome.FOREST_BOTTOM),
    level28(28, "Level 28", "data/level28.mp", 0, "CgkIz4ybndwZEAIQNg", "8-3", Biome.FOREST_BOTTOM),
    level29(29, "Level 29", "data/level29.mp", 0, "CgkIz4ybndwZEAIQNw", "9-3", Biome.FOREST_BOTTOM),
    level30(30, "Level 30", "data/level30.mp", 0, "CgkIz4ybndwZEAIQOA", "10-3", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level31(31, "Level 31", "data/level31.mp", 0, "CgkIz4ybndwZEAIQOQ", "1-4", Biome.FOREST_BOTTOM),
    level32(32, "Level 32", "data/level32.mp", 0, "CgkIz4ybndwZEAIQOg", "2-4", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level33(33, "Level 33", "data/level33.mp", 0, "CgkIz4ybndwZEAIQOw", "3-4", Biome.FOREST_BOTTOM),
    /**
     * Unlike most entries, this one lists three biomes, and a biome can appear more than once, so
     * code reading tiles must not assume it has one or two elements or that its elements are
     * distinct.
     */
    level34(34, "Level 34", "data/level34.mp", 0, "CgkIz4ybndwZEAIQPA", "4-4", Biome.FOREST_BOTTOM, Biome.ICE_CAVE_TOP, Biome.FOREST_BOTTOM),
    level35(35, "Level 35", "data/level35.mp", 0, "CgkIz4ybndwZEAIQPQ", "5-4", Biome.FOREST_BOTTOM),
    level36(36, "Level 36", "data/level36.mp", 0, "CgkIz4ybndwZEAIQPg", "6-4", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level37(37, "Level 37", "data/level37.mp", 0, "CgkIz4ybndwZEAIQPw", "7-4", Biome.FOREST_BOTTOM),
    level38(38, "Level 38", "data/level38.mp", 0, "CgkIz4ybndwZEAIQQA", "8-4", Biome.FOREST_BOTTOM, Biome.ICE_CAVE_TOP, Biome.FOREST_BOTTOM),
    level39(39, "Level 39", "data/level39.mp", 0, "CgkIz4ybndwZEAIQQQ", "9-4", Biome.FOREST_BOTTOM),
    level40(40, "Level 40", "data/level40.mp", 0, "CgkIz4ybndwZEAIQQg", "10-4", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level41(41, "Level 41", "data/level41.mp", 0, "CgkIz4ybndwZEAIQQw", "1-5", Biome.FOREST_BOTTOM),
    level42(42, "Level 42", "data/level42.mp", 0, "CgkIz4ybndwZEAIQRA", "2-5", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level43(43, "Level 43", "data/level43.mp", 0, "CgkIz4ybndwZEAIQRQ", "3-5", Biome.FOREST_BOTTOM),
    level44(44, "Level 44", "data/level44.mp", 0, "CgkIz4ybndwZEAIQRg", "4-5", Biome.FOREST_BOTTOM, Biome.CAVE_TOP),
    level45(45, "Level 45", "data/level45.mp", 0, "CgkIz4ybndwZEAIQRw", "5-5", Biome.FOREST_BOTTOM),
    level46(46, "Level 46", "data/level46.mp", 0, "CgkIz4ybndwZEAIQSA", "6-5", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level47(47, "Level 47", "data/level47.mp", 0, "CgkIz4ybndwZEAIQSQ", "7-5", Biome.FOREST_BOTTOM),
    level48(48, "Level 48", "data/level48.mp", 0, "CgkIz4ybndwZEAIQSg", "8-5", Biome.FOREST_BOTTOM, Biome.CAVE_TOP),
    level49(49, "Level 49", "data/level49.mp", 0, "CgkIz4ybndwZEAIQSw", "9-5", Biome.FOREST_BOTTOM),
    level50(50, "Level 50", "data/level50.mp", 0, "CgkIz4ybndwZEAIQTA", "10-5", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level51(51, "Level 51", "data/level51.mp", 0, "CgkIz4ybndwZEAIQTQ", "1-6", Biome.LAVA_CAVE_BOTTOM),
    level52(52, "Level 52", "data/level52.mp", 0, "CgkIz4ybndwZEAIQTg", "2-6", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    level53(53, "Level 53", "data/level53.mp", 0, "CgkIz4ybndwZEAIQTw", "3-6", Biome.LAVA_CAVE_BOTTOM),
    level54(54, "Level 54", "data/level54.mp", 0, "CgkIz4ybndwZEAIQUA", "4-6", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    level55(55, "Level 55", "data/level55.mp", 0, "CgkIz4ybndwZEAIQUQ", "5-6", Biome.LAVA_CAVE_BOTTOM),
    level56(56, "Level 56", "data/level56.mp", 0, "CgkIz4ybndwZEAIQUg", "6-6", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    level57(57, "Level 57", "data/level57.mp", 0, "CgkIz4ybndwZEAIQUw", "7-6", Biome.LAVA_CAVE_BOTTOM),
    level58(58, "Level 58", "data/level58.mp", 0, "CgkIz4ybndwZEAIQVA", "8-6", Biome.LAVA_CAVE_BOTTOM),
    level59(59, "Level 59", "data/level59.mp", 0, "CgkIz4ybndwZEAIQVQ", "9-6", Biome.LAVA_CAVE_BOTTOM),
    level60(60, "Level 60", "data/level60.mp", 0, "CgkIz4ybndwZEAIQVg", "10-6", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    level61(61, "Level 61", "data/level61.mp", 0, "CgkIz4ybndwZEAIQWA", "1-7", Biome.FOREST_BOTTOM),
    level62(62, "Level 62", "data/level62.mp", 0, "CgkIz4ybndwZEAIQWQ", "2-7", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level63(63, "Level 63", "data/level63.mp", 0, "CgkIz4ybndwZEAIQWg", "3-7", Biome.FOREST_BOTTOM),
    level64(64, "Level 64", "data/level64.mp", 0, "CgkIz4ybndwZEAIQWw", "4-7", Biome.FOREST_BOTTOM),
    level65(65, "Level 65", "data/level65.mp", 0, "CgkIz4ybndwZEAIQXA", "5-7", Biome.FOREST_BOTTOM),
    level66(66, "Level 66", "data/level66.mp", 0, "CgkIz4ybndwZEAIQXQ", "6-7", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level67(67, "Level 67", "data/level67.mp", 0, "CgkIz4ybndwZEAIQXg", "7-7", Biome.FOREST_BOTTOM),
    level68(68, "Level 68", "data/level68.mp", 0, "CgkIz4ybndwZEAIQXw", "8-7", Biome.FOREST_BOTTOM, Biome.CAVE_TOP),
    level69(69, "Level 69", "data/level69.mp", 0, "CgkIz4ybndwZEAIQYA", "9-7", Biome.FOREST_BOTTOM),
    level70(70, "Level 70", "data/level70.mp", 0, "CgkIz4ybndwZEAIQVw", "10-7", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level71(71, "Level 71", "data/level71.mp", 0, "CgkIz4ybndwZEAIQYQ", "1-8", Biome.ICE_CAVE_BOTTOM),
    level72(72, "Level 72", "data/level72.mp", 0, "CgkIz4ybndwZEAIQYg", "2-8", Biome.ICE_CAVE_BOTTOM, Biome.ICE_CAVE_TOP),
    level73(73, "Level 73", "data/level73.mp", 0, "CgkIz4ybndwZEAIQYw", "3-8", Biome.ICE_CAVE_BOTTOM),
    level74(74, "Level 74", "data/level74.mp", 0, "CgkIz4ybndwZEAIQZA", "4-8", Biome.FOREST_BOTTOM, Biome.ICE_CAVE_TOP),
    level75(75, "Level 75", "data/level75.mp", 0, "CgkIz4ybndwZEAIQZQ", "5-8", Biome.ICE_CAVE_BOTTOM),
    level76(76, "Level 76", "data/level76.mp", 0, "CgkIz4ybndwZEAIQZg", "6-8", Biome.ICE_CAVE_BOTTOM, Biome.ICE_CAVE_TOP),
    level77(77, "Level 77", "data/level77.mp", 0, "CgkIz4ybndwZEAIQZw", "7-8", Biome.ICE_CAVE_BOTTOM),
    level78(78, "Level 78", "data/level78.mp", 0, "CgkIz4ybndwZEAIQaA", "8-8", Biome.FOREST_BOTTOM, Biome.ICE_CAVE_TOP),
    level79(79, "Level 79", "data/level79.mp", 0, "CgkIz4ybndwZEAIQaQ", "9-8", Biome.ICE_CAVE_BOTTOM),
    level80(80, "Level 80", "data/level80.mp", 0, "CgkIz4ybndwZEAIQag", "10-8", Biome.ICE_CAVE_BOTTOM, Biome.ICE_CAVE_TOP),
    level81(81, "Level 81", "data/level81.mp", 0, "CgkIz4ybndwZEAIQaw", "1-9", Biome.FOREST_BOTTOM),
    level82(82, "Level 82", "data/level82.mp", 0, "CgkIz4ybndwZEAIQbA", "2-9", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level83(83, "Level 83", "data/level83.mp", 0, "CgkIz4ybndwZEAIQbQ", "3-9", Biome.FOREST_BOTTOM),
    level84(84, "Level 84", "data/level84.mp", 0, "CgkIz4ybndwZEAIQbg", "4-9", Biome.FOREST_BOTTOM, Biome.CAVE_TOP),
    level85(85, "Level 85", "data/level85.mp", 0, "CgkIz4ybndwZEAIQbw", "5-9", Biome.FOREST_BOTTOM),
    level86(86, "Level 86", "data/level86.mp", 0, "CgkIz4ybndwZEAIQcA", "6-9", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level87(87, "Level 87", "data/level87.mp", 0, "CgkIz4ybndwZEAIQcQ", "7-9", Biome.FOREST_BOTTOM),
    level88(88, "Level 88", "data/level88.mp", 0, "CgkIz4ybndwZEAIQcg", "8-9", Biome.FOREST_BOTTOM),
    level89(89, "Level 89", "data/level89.mp", 0, "CgkIz4ybndwZEAIQcw", "9-9", Biome.FOREST_BOTTOM),
    level90(90, "Level 90", "data/level90.mp", 0, "CgkIz4ybndwZEAIQdA", "10-9", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level91(91, "Level 91", "data/level91.mp", 0, "CgkIz4ybndwZEAIQdQ", "1-10", Biome.FOREST_BOTTOM),
    level92(92, "Level 92", "data/level92.mp", 0, "CgkIz4ybndwZEAIQdg", "2-10", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level93(93, "Level 93", "data/level93.mp", 0, "CgkIz4ybndwZEAIQdw", "3-10", Biome.FOREST_BOTTOM),
    level94(94, "Level 94", "data/level94.mp", 0, "CgkIz4ybndwZEAIQeA", "4-10", Biome.FOREST_BOTTOM, Biome.CAVE_TOP),
    level95(95, "Level 95", "data/level95.mp", 0, "CgkIz4ybndwZEAIQeQ", "5-10", Biome.FOREST_BOTTOM),
    level96(96, "Level 96", "data/level96.mp", 0, "CgkIz4ybndwZEAIQeg", "6-10", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level97(97, "Level 97", "data/level97.mp", 0, "CgkIz4ybndwZEAIQew", "7-10", Biome.FOREST_BOTTOM),
    level98(98, "Level 98", "data/level98.mp", 0, "CgkIz4ybndwZEAIQfA", "8-10", Biome.FOREST_BOTTOM),
    level99(99, "Level 99", "data/level99.mp", 0, "CgkIz4ybndwZEAIQfQ", "9-10", Biome.FOREST_BOTTOM),
    level100(100, "Level 100", "data/level100.mp", 0, "CgkIz4ybndwZEAIQfg", "10-10", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level101(101, "Level 101", "data/level101.mp", 0, "CgkIz4ybndwZEAIQfw", "1-11", Biome.FOREST_BOTTOM),
    level102(102, "Level 102", "data/level102.mp", 0, "CgkIz4ybndwZEAIQgAE", "2-11", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level103(103, "Level 103", "data/level103.mp", 0, "CgkIz4ybndwZEAIQgQE", "3-11", Biome.FOREST_BOTTOM),
    level104(104, "Level 104", "data/level104.mp", 0, "CgkIz4ybndwZEAIQggE", "4-11", Biome.FOREST_BOTTOM),
    level105(105, "Level 105", "data/level105.mp", 0, "CgkIz4ybndwZEAIQgwE", "5-11", Biome.FOREST_BOTTOM),
    level106(106, "Level 106", "data/level106.mp", 0, "CgkIz4ybndwZEAIQhAE", "6-11", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level107(107, "Level 107", "data/level107.mp", 0, "CgkIz4ybndwZEAIQhQE", "7-11", Biome.FOREST_BOTTOM),
    level108(108, "Level 108", "data/level108.mp", 0, "CgkIz4ybndwZEAIQhgE", "8-11", Biome.FOREST_BOTTOM),
    level109(109, "Level 109", "data/level109.mp", 0, "CgkIz4ybndwZEAIQhwE", "9-11", Biome.FOREST_BOTTOM),
    level110(110, "Level 110", "data/level110.mp", 0, "CgkIz4ybndwZEAIQiAE", "10-11", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    level111(111, "Level 111", "data/level111.mp", 0, "CgkIz4ybndwZEAIQiQE", "1-12", Biome.LAVA_CAVE_BOTTOM),
    level112(112, "Level 112", "data/level112.mp", 0, "CgkIz4ybndwZEAIQigE", "2-12", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    level113(113, "Level 113", "data/level113.mp", 0, "CgkIz4ybndwZEAIQiwE", "3-12", Biome.LAVA_CAVE_BOTTOM),
    level114(114, "Level 114", "data/level114.mp", 0, "CgkIz4ybndwZEAIQjAE", "4-12", Biome.LAVA_CAVE_BOTTOM),
    level115(115, "Level 115", "data/level115.mp", 0, "CgkIz4ybndwZEAIQjQE", "5-12", Biome.LAVA_CAVE_BOTTOM),
    level116(116, "Level 116", "data/level116.mp", 0, "CgkIz4ybndwZEAIQjgE", "6-12", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    level117(117, "Level 117", "data/level117.mp", 0, "CgkIz4ybndwZEAIQjwE", "7-12", Biome.LAVA_CAVE_BOTTOM),
    level118(118, "Level 118", "data/level118.mp", 0, "CgkIz4ybndwZEAIQkAE", "8-12", Biome.LAVA_CAVE_BOTTOM),
    level119(119, "Level 119", "data/level119.mp", 0, "CgkIz4ybndwZEAIQkQE", "9-12", Biome.LAVA_CAVE_BOTTOM),
    level120(120, "Level 120", "data/level120.mp", 0, "CgkIz4ybndwZEAIQkgE", "10-12", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    
    /**
     * Boss entries set kind equal to their own number (1 to 12) and pass an empty code string,
     * unlike the levels, which all carry a non-empty code.
     */
    boss1(1, "Boss 1", "data/boss1.mp", 1, "", "Boss 1", Biome.FOREST_BOTTOM),
    boss2(2, "Boss 2", "data/boss2.mp", 2, "", "Boss 2", Biome.CAVE_BOTTOM, Biome.CAVE_TOP),
    boss3(3, "Boss 3", "data/boss3.mp", 3, "", "Boss 3", Biome.FOREST_BOTTOM),
    boss4(4, "Boss 4", "data/boss4.mp", 4, "", "Boss 4", Biome.FOREST_BOTTOM),
    boss5(5, "Boss 5", "data/boss5.mp", 5, "", "Boss 5", Biome.FOREST_BOTTOM),
    boss6(6, "Boss 6", "data/boss6.mp", 6, "", "Boss 6", Biome.LAVA_CAVE_BOTTOM, Biome.LAVA_CAVE_TOP),
    boss7(7, "Boss 7", "data/boss7.mp", 7, "", "Boss 7", Biome.FOREST_BOTTOM),
    boss8(8, "Boss 8", "data/boss8.mp", 8, "", "Boss 8", Biome.CAVE_BOTTOM),
    boss9(9, "Boss 9", "data/boss9.mp", 9, "", "Boss 9", Biome.FOREST_BOTTOM),
    boss10(10, "Boss 10", "data/boss10.mp", 10, "", "Boss 10", Biome.FOREST_BOTTOM),
    boss11(11, "Boss 11", "data/boss11.mp", 11, "", "Boss 11", Biome.FOREST_BOTTOM),
    boss12(12, "Boss 12", "data/boss12.mp", 12, "", "Boss 12", Biome.FOREST_BOTTOM),
    
    // world maps have no tiles
    world1(1, "World 1", "data/world1.mp", 13, "", "World - 1", (Biome[]) null),
    /**
     * All twelve world entries share kind 13 and pass a null tiles array, so any caller that reads
     * tiles for a world must check for null first.
     */
    world2(2, "World 2", "data/world2.mp", 13, "", "World - 2", (Biome[]) null),
    world3(3, "World 3", "data/world3.mp", 13, "", "World - 3", (Biome[]) null),
    world4(4, "World 4", "data/world4.mp", 13, "", "World - 4", (Biome[]) null),
    world5(5, "World 5", "data/world5.mp", 13, "", "World - 5", (Biome[]) null),
    world6(6, "World 6", "data/world6.mp", 13, "", "World - 6", (Biome[]) null),
    world7(7, "World 7", "data/world7.mp", 13, "", "World - 7", (Biome[]) null),
    world8(8, "World 8", "data/world8.mp", 13, "", "World - 8", (Biome[]) null),
    world9(9, "World 9", "data/world9.mp", 13, "", "World - 9", (Biome[]) null),
    world10(10, "World 10", "data/world10.mp", 13, "", "World - 10", (Biome[]) null),
    world11(11, "World 11", "data/world11.mp", 13, "", "World - 11", (Biome[]) null),
    world12(12, "World 12", "data/world12.mp", 13, "", "World - 12", (Biome[]) null),

    /**
     * The tutorial has number 0 and kind 0, so next() treats it like a regular level: n becomes 1,
     * no boss case matches, and the search returns level1, the first constant declared with number
     * 1.
     */
    tuto(0, "Tutorial", "data/tuto.mp", 0, "", "Tutorial", Biome.FOREST_BOTTOM);
    
    /**
     * The position in its group: 1 to 120 for levels, 1 to 12 for bosses and worlds, and 0 for the
     * tutorial.
     */
    public final int number;
    /**
     * Human-readable name; it is never read by the code shown here.
     */
    public final String label;
    /**
     * Relative path of the stage's data file; each entry points to its own file under data/.
     */
    public final String dataPath;
    /**
     * Selects the branch in next(): 0 for levels and the tutorial, 1 to 12 for bosses, and 13 for
     * every world map.
     */
    public final int kind;
    /**
     * Stored as given and never read or checked here; it is empty for every boss, world and the
     * tutorial.
     */
    public final String code;
    /**
     * A display string: "world-index" form such as "4-2" for levels, and free text such as "Boss
     * 3" or "World - 5" for the other groups.
     */
    public final String position;
    /**
     * A public final array: the reference cannot be reassigned, but its elements can still be
     * written by any code that holds the stage, and it is null for the world entries.
     */
    public final Biome[] tiles;
    
    /**
     * Biome... tiles is a varargs parameter, so each constant that lists biomes gets a fresh array
     * built by Java; the world entries pass (Biome[]) null so that the array itself is null, not a
     * one-element array holding null.
     */
    Stage(int number, String label, String dataPath, int kind, String code, String position, Biome... tiles) {
        this.number = number;
        this.label = label;
        this.dataPath = dataPath;
        this.kind = kind;
        this.code = code;
        this.position = position;
        // The array is stored as received, with no copy and no null check, so tiles holds exactly
        // what the declaration passed.
        this.tiles = tiles;
    }
    
    /**
     * Returns the same value as the public number field, so it carries the same limits: it does
     * not tell a level apart from a boss or world with the same number.
     */
    public final int getNumber() {
        return this.number;
    }
    
    /**
     * Picks the stage after this one in three steps: levels ending a block of ten map to a boss,
     * stages that GameLevel.BossLevelCheck.isBonusLevel accepts map to a world, and everything
     * else falls through to a search for the next number. It can return null when no constant has
     * the next number.
     */
    public final Stage next() {
        // n is the candidate number for the following stage; every branch below tests it, and the
        // final search matches it against the number field.
        int n = this.number + 1;
        // Only regular levels and the tutorial have kind 0; a boss or world that is not matched by
        // the branch below skips both switch tables.
        if (kind == 0) {
            switch (n) {
            // Cases are 11, 21, ... 121, so the last level of each ten (level10, level20, ...
            // level120) leads to a boss, e.g. level20 has n = 21 and returns boss2. Any other n
            // skips the switch and reaches the search below.
            case 11: // end of world 1
                return boss1;
            case 21: // end of world 2
                return boss2;
            case 31: // end of world 3
                return boss3;
            case 41: // end of world 4
                return boss4;
            case 51: // end of world 5
                return boss5;
            case 61: // end of world 6
                return boss6;
            case 71: // end of world 7
                return boss7;
            case 81: // end of world 8
                return boss8;
            case 91: // end of world 9
                return boss9;
            case 101: // end of world 10
                return boss10;
            case 111: // end of world 11
                return boss11;
            case 121: // end of world 12
                return boss12;
            }
        } else if (GameLevel.BossLevelCheck.isBonusLevel(this.kind)) {
            // Maps boss k to the world numbered k + 1, e.g. boss4 has n = 5 and returns world5.
            // The value n = 13 has no case here, so boss12 falls through to the search below.
            switch (n) { // from boss levels
            case 2: // start world 2
                return world2;
            case 3: // start world 3
                return world3;
            case 4: // start world 4
                return world4;
            case 5: // start world 5
                return world5;
            case 6: // start world 6
                return world6;
            case 7: // start world 7
                return world7;
            case 8: // start world 8
                return world8;
            case 9: // start world 9
                return world9;
            case 10: // start world 10
                return world10;
            case 11: // start world 11
                return world11;
            case 12: // start world 12
                return world12;
            }
        }
        // values() returns constants in declaration order and gives a new array on each call.
        // Because the 120 levels are declared before the bosses, worlds and tutorial, any n from 1
        // to 120 finds the matching levelN first and never a boss or world with the same number;
        // e.g. level7 has n = 8 and returns level8.
        for (Stage stage : Stage.values()) {
            if (stage.number == n) {
                return stage;
            }
        }
        // Reached only when no constant's number equals n, so every non-null result above comes
        // from the switch tables or from the first number match.
        return null;
    }
    
}

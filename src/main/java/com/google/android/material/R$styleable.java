/*
 * Holds public static final data and no behaviour: several hundred int constants with values from
 * 0 to 0x40 (64), and a set of int arrays whose entries are large positive numbers. Every array
 * lists its entries in ascending order. Each entry lies either between 16842766 and 16844165 or
 * between 2130968613 and 2130969916, and any entries from the lower band come first. No method
 * reads or combines these fields, so no call order is needed. The constants and arrays are linked
 * only by the range of the constants, which makes them usable as positions within the arrays.
 */
package com.google.android.material;

/**
 * The class is final and its constructor is private, so it can be neither extended nor
 * instantiated; all access goes through static fields by name, for example R$styleable.A or
 * R$styleable.X. Reading an int constant does not initialize the class, because each one is a
 * constant variable. The first read of an array field runs the static initializer, which builds
 * every array at once.
 */
public final class R$styleable {
    /**
     * Each constant is a static final int set by a literal, so a class compiled against this one
     * stores the number itself. A changed value here reaches that class only after it is
     * recompiled. Many names share a value: B1, C2, C5, E and dozens more are all 0. The constants
     * are listed by name, with capital letters before small ones.
     */
    public static final int A = 6;
    /**
     * A0 is written in decimal, like A above, while most of its neighbours are written in hex; the
     * notation changes nothing, since 28 is 0x1c.
     */
    public static final int A0 = 28;
    public static final int A2 = 0x14;
    public static final int A3 = 0x5;
    public static final int A4 = 0x6;
    public static final int A5 = 0xe;
    /**
     * 0x30 is 48. Of the arrays below, only D5, with 65 entries, has a position that high. X, the
     * next longest, has 42 entries and ends at position 41, so reading X at 48 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int A6 = 0x30;
    public static final int B = 0x7;
    public static final int B0 = 0x1d;
    public static final int B1 = 0x0;
    public static final int B3 = 0x6;
    public static final int B4 = 0x9;
    public static final int B6 = 0x31;
    public static final int C = 0x8;
    public static final int C0 = 0x1e;
    public static final int C1 = 0x1;
    public static final int C2 = 0x0;
    public static final int C3 = 0x7;
    public static final int C4 = 0xa;
    public static final int C5 = 0x0;
    public static final int C6 = 0x32;
    public static final int D0 = 0x1f;
    public static final int D2 = 0x1;
    public static final int D3 = 0x8;
    public static final int D6 = 0x33;
    public static final int E = 0x0;
    public static final int E0 = 0x20;
    public static final int E1 = 0x0;
    public static final int E2 = 0x2;
    public static final int E3 = 0x9;
    public static final int E4 = 0x0;
    public static final int E5 = 0x0;
    public static final int E6 = 0x34;
    public static final int F0 = 0x21;
    public static final int F1 = 0x1;
    public static final int F3 = 0xa;
    public static final int F4 = 0x1;
    public static final int F5 = 0x1;
    public static final int F6 = 0x35;
    public static final int G = 0x0;
    public static final int G0 = 0x22;
    public static final int G1 = 0x2;
    public static final int G2 = 0x1;
    public static final int G4 = 0x2;
    public static final int G5 = 0x2;
    public static final int G6 = 0x36;
    public static final int H = 0x1;
    public static final int H0 = 0x23;
    public static final int H1 = 0x3;
    public static final int H2 = 0x2;
    public static final int H3 = 0x0;
    public static final int H4 = 0x3;
    public static final int H5 = 0x3;
    /**
     * G6 above is 0x36 (54) and H6 is 0x39 (57). No constant in the class holds 55 or 56, so any
     * position that needs those values has no name here.
     */
    public static final int H6 = 0x39;
    public static final int I = 0x2;
    public static final int I0 = 0x24;
    public static final int I1 = 0x4;
    public static final int I2 = 0x3;
    public static final int I3 = 0x1;
    public static final int I4 = 0x4;
    public static final int I5 = 0x4;
    public static final int I6 = 0x3a;
    public static final int J = 0x3;
    public static final int J0 = 0x25;
    public static final int J1 = 0x5;
    public static final int J2 = 0x4;
    public static final int J3 = 0x2;
    public static final int J4 = 0x5;
    public static final int J5 = 0x5;
    public static final int J6 = 0x3b;
    public static final int K = 0x4;
    /**
     * J0 above is 0x25 (37) and K0 is 0x27 (39). No constant whose name ends in 0 has the value
     * 38, although q6 further down does.
     */
    public static final int K0 = 0x27;
    public static final int K1 = 0x6;
    public static final int K2 = 0x6;
    public static final int K3 = 0x3;
    public static final int K4 = 0x6;
    public static final int K5 = 0x6;
    public static final int K6 = 0x3c;
    public static final int L = 0x5;
    public static final int L0 = 0x28;
    public static final int L1 = 0x7;
    public static final int L2 = 0x7;
    public static final int L3 = 0x4;
    public static final int L4 = 0x7;
    public static final int L5 = 0x7;
    public static final int L6 = 0x3d;
    public static final int M = 0x6;
    public static final int M0 = 0x29;
    public static final int M1 = 0x8;
    public static final int M2 = 0x8;
    public static final int M3 = 0x5;
    public static final int M5 = 0x8;
    public static final int M6 = 0x3e;
    public static final int N = 0x7;
    public static final int N1 = 0x9;
    public static final int N2 = 0x9;
    public static final int N3 = 0x6;
    public static final int N4 = 0x0;
    public static final int N5 = 0x9;
    public static final int N6 = 0x3f;
    public static final int O = 0x8;
    public static final int O0 = 0x0;
    public static final int O1 = 0xa;
    public static final int O3 = 0x7;
    public static final int O4 = 0x1;
    public static final int O5 = 0xa;
    /**
     * 0x40 is 64, the largest value among all the constants. It is exactly the last position of
     * D5, whose 65 entries run from position 0 to 64; every other array is too short for it.
     */
    public static final int O6 = 0x40;
    public static final int P = 0x9;
    public static final int P0 = 0x1;
    public static final int P1 = 0xb;
    public static final int P2 = 0x0;
    public static final int P3 = 0x8;
    public static final int P4 = 0x2;
    public static final int P5 = 0xb;
    public static final int Q = 0xa;
    public static final int Q0 = 0x2;
    public static final int Q1 = 0xc;
    public static final int Q2 = 0x1;
    public static final int Q3 = 0x9;
    public static final int Q4 = 0x3;
    public static final int Q5 = 0xc;
    public static final int Q6 = 0x0;
    public static final int R = 0xb;
    public static final int R0 = 0x3;
    public static final int R1 = 0xf;
    public static final int R2 = 0x2;
    public static final int R3 = 0xa;
    public static final int R4 = 0x4;
    public static final int R5 = 0xd;
    public static final int R6 = 0x1;
    public static final int S = 0xc;
    public static final int S0 = 0x4;
    public static final int S1 = 0x10;
    public static final int S2 = 0x3;
    public static final int S3 = 0xb;
    public static final int S4 = 0x5;
    public static final int S5 = 0xe;
    public static final int S6 = 0x2;
    public static final int T = 0xd;
    public static final int T0 = 0x5;
    public static final int T2 = 0x4;
    public static final int T3 = 0xc;
    public static final int T4 = 0x6;
    public static final int T5 = 0xf;
    public static final int U = 0xe;
    public static final int U0 = 0x6;
    public static final int U1 = 0x0;
    public static final int U2 = 0x5;
    public static final int U3 = 0xd;
    public static final int U4 = 0x7;
    public static final int U5 = 0x10;
    public static final int V = 0xf;
    public static final int V2 = 0x6;
    public static final int V3 = 0xe;
    public static final int V4 = 0x8;
    public static final int V5 = 0x11;
    public static final int W = 0x10;
    public static final int W0 = 0x0;
    public static final int W1 = 0x0;
    public static final int W2 = 0x7;
    public static final int W3 = 0xf;
    public static final int W4 = 0x9;
    public static final int W5 = 0x12;
    public static final int X0 = 0x1;
    public static final int X1 = 0x1;
    public static final int X2 = 0x8;
    public static final int X3 = 0x10;
    public static final int X4 = 0xa;
    public static final int X5 = 0x13;
    public static final int Y = 0x0;
    public static final int Y2 = 0x9;
    public static final int Y3 = 0x11;
    public static final int Y4 = 0xb;
    public static final int Y5 = 0x14;
    public static final int Z = 0x1;
    public static final int Z0 = 0x0;
    public static final int Z1 = 0x0;
    public static final int Z3 = 0x12;
    public static final int Z4 = 0xc;
    public static final int Z5 = 0x15;
    /**
     * The small-letter run from a0 = 2 to z0 = 0x1b (27) rises by one per letter, and A0 = 28
     * carries the count on from there. Walking these names in alphabet order therefore gives
     * positions 2 through 41 with one gap, at 38.
     */
    public static final int a0 = 0x2;
    public static final int a1 = 0x1;
    public static final int a2 = 0x1;
    public static final int a3 = 0x0;
    public static final int a4 = 0x13;
    public static final int a5 = 0xd;
    /**
     * The same pattern holds for names ending in 6: a6 = 0x16 (22) climbs by one per letter to z6
     * = 0x2f (47). A6 = 0x30 (48) then continues it, ending at O6 = 0x40 (64), apart from the skip
     * after G6.
     */
    public static final int a6 = 0x16;
    public static final int b = 0x0;
    public static final int b0 = 0x3;
    public static final int b1 = 0x2;
    public static final int b2 = 0x2;
    public static final int b3 = 0x1;
    public static final int b4 = 0x14;
    public static final int b5 = 0xe;
    public static final int b6 = 0x17;
    public static final int c = 0x1;
    public static final int c0 = 0x4;
    public static final int c5 = 0xf;
    public static final int c6 = 0x18;
    public static final int d = 0x2;
    public static final int d0 = 0x5;
    public static final int d1 = 0x0;
    public static final int d2 = 0x0;
    public static final int d3 = 0x0;
    public static final int d4 = 0x0;
    public static final int d5 = 0x10;
    public static final int d6 = 0x19;
    public static final int e = 0x3;
    public static final int e0 = 0x6;
    public static final int e1 = 0x1;
    public static final int e2 = 0x1;
    public static final int e3 = 0x1;
    public static final int e5 = 0x11;
    public static final int e6 = 0x1a;
    public static final int f = 0x4;
    public static final int f0 = 0x7;
    public static final int f1 = 0x2;
    public static final int f4 = 0x0;
    public static final int f5 = 0x12;
    public static final int f6 = 0x1b;
    public static final int g = 0x5;
    public static final int g0 = 0x8;
    public static final int g1 = 0x3;
    public static final int g2 = 0x0;
    public static final int g3 = 0x0;
    public static final int g5 = 0x13;
    public static final int g6 = 0x1c;
    public static final int h = 0x6;
    public static final int h0 = 0x9;
    public static final int h1 = 0x4;
    public static final int h3 = 0x1;
    public static final int h4 = 0x0;
    public static final int h5 = 0x14;
    public static final int h6 = 0x1d;
    public static final int i = 0x7;
    public static final int i0 = 0xa;
    public static final int i1 = 0x5;
    public static final int i2 = 0x0;
    public static final int i5 = 0x15;
    public static final int i6 = 0x1e;
    public static final int j0 = 0xb;
    public static final int j1 = 0x6;
    public static final int j2 = 0x1;
    public static final int j3 = 0x0;
    public static final int j4 = 0x0;
    public static final int j5 = 0x16;
    public static final int j6 = 0x1f;
    public static final int k = 0x0;
    public static final int k0 = 0xc;
    public static final int k1 = 0x7;
    public static final int k2 = 0x2;
    public static final int k3 = 0x1;
    public static final int k4 = 0x1;
    public static final int k5 = 0x17;
    public static final int k6 = 0x20;
    public static final int l = 0x1;
    public static final int l0 = 0xd;
    public static final int l1 = 0x8;
    public static final int l2 = 0x3;
    public static final int l3 = 0x2;
    public static final int l4 = 0x2;
    public static final int l5 = 0x18;
    public static final int l6 = 0x21;
    public static final int m0 = 0xe;
    public static final int m1 = 0x9;
    public static final int m2 = 0x4;
    public static final int m4 = 0x3;
    public static final int m5 = 0x19;
    public static final int m6 = 0x22;
    public static final int n = 0x0;
    public static final int n0 = 0xf;
    public static final int n1 = 0xa;
    public static final int n2 = 0x5;
    public static final int n3 = 0x0;
    public static final int n4 = 0x4;
    public static final int n6 = 0x23;
    public static final int o = 0x1;
    public static final int o0 = 0x10;
    public static final int o1 = 0xb;
    public static final int o2 = 0x6;
    public static final int o3 = 0x1;
    public static final int o4 = 0x5;
    public static final int o5 = 0x0;
    public static final int o6 = 0x24;
    public static final int p = 0x2;
    public static final int p0 = 0x11;
    public static final int p1 = 0xc;
    public static final int p2 = 0x7;
    public static final int p3 = 0x2;
    public static final int p4 = 0x6;
    public static final int p5 = 0x1;
    public static final int p6 = 0x25;
    public static final int q = 0x3;
    public static final int q0 = 0x12;
    public static final int q1 = 0xd;
    public static final int q2 = 0x8;
    public static final int q4 = 0x7;
    public static final int q5 = 0x2;
    public static final int q6 = 0x26;
    public static final int r = 0x4;
    public static final int r0 = 0x13;
    public static final int r1 = 0xe;
    public static final int r2 = 0x9;
    public static final int r3 = 0x0;
    public static final int r4 = 0x8;
    public static final int r5 = 0x3;
    public static final int r6 = 0x27;
    public static final int s = 0x5;
    public static final int s0 = 0x14;
    public static final int s1 = 0xf;
    public static final int s2 = 0xa;
    public static final int s3 = 0x1;
    public static final int s4 = 0x9;
    public static final int s5 = 0x4;
    public static final int s6 = 0x28;
    public static final int t = 0x6;
    public static final int t0 = 0x15;
    public static final int t1 = 0x10;
    public static final int t2 = 0xb;
    public static final int t3 = 0x2;
    public static final int t5 = 0x5;
    public static final int t6 = 0x29;
    public static final int u0 = 0x16;
    public static final int u1 = 0x11;
    public static final int u2 = 0xc;
    public static final int u4 = 0x0;
    public static final int u5 = 0x6;
    public static final int u6 = 0x2a;
    public static final int v = 0x1;
    public static final int v0 = 0x17;
    public static final int v1 = 0x12;
    public static final int v2 = 0xd;
    public static final int v3 = 0x0;
    public static final int v4 = 0x1;
    public static final int v5 = 0x7;
    public static final int v6 = 0x2b;
    public static final int w = 0x2;
    public static final int w0 = 0x18;
    public static final int w1 = 0x13;
    public static final int w2 = 0xe;
    public static final int w3 = 0x1;
    public static final int w4 = 0x2;
    public static final int w5 = 0x8;
    public static final int w6 = 0x2c;
    public static final int x = 0x3;
    public static final int x0 = 0x19;
    public static final int x2 = 0xf;
    public static final int x3 = 0x2;
    public static final int x4 = 0x3;
    public static final int x5 = 0x9;
    public static final int x6 = 0x2d;
    public static final int y = 0x4;
    public static final int y0 = 0x1a;
    public static final int y1 = 0x0;
    public static final int y2 = 0x10;
    public static final int y3 = 0x3;
    public static final int y4 = 0x4;
    public static final int y5 = 0xa;
    public static final int y6 = 0x2e;
    public static final int z = 0x5;
    public static final int z0 = 0x1b;
    public static final int z1 = 0x1;
    public static final int z2 = 0x13;
    public static final int z3 = 0x4;
    public static final int z4 = 0x5;
    public static final int z5 = 0xc;
    public static final int z6 = 0x2f;
    /**
     * Eight entries, so valid positions are 0 to 7. The first three come from the lower band and
     * the remaining five from the upper band. It also holds 2130969248 and 2130969249, close to
     * the pair in j below but not equal to them.
     */
    public static final int[] a = new int[]{16842964, 16843919, 16844096, 2130968976, 2130968999, 2130969248, 2130969249, 2130969658};
    /**
     * Two consecutive values, 2130969245 and 2130969246, so positions 0 and 1 differ by exactly
     * one in their stored value.
     */
    public static final int[] j = new int[]{2130969245, 2130969246};
    public static final int[] m = new int[]{2130968651, 2130968663, 2130968665, 2130969093, 2130969304, 2130969369, 2130969888};
    public static final int[] u = new int[]{16843065, 2130969081, 2130969121, 2130969320, 2130969501, 2130969507, 2130969833, 2130969836, 2130969838};
    /**
     * A single entry, so position 0 is the only valid index; reading position 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] D = new int[]{2130969135};
    /**
     * Eighteen entries, positions 0 to 17. The array ends with 2130969495 and 2130969498. That
     * pair also appears in X, D1, h2, G3, t4 and D5, and it makes up the whole of f3.
     */
    public static final int[] F = new int[]{16843039, 16843840, 2130968661, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968685, 2130968686, 2130968687, 2130969070, 2130969382, 2130969384, 2130969385, 2130969388, 2130969495, 2130969498};
    /**
     * Forty-two entries, positions 0 to 41. The first seven come from the lower band and the other
     * 35 from the upper band, so because the array is sorted, positions 0 to 6 give values below
     * 16843238. X shares its first value, 16842804, with m3 and P6.
     */
    public static final int[] X = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968763, 2130968764, 2130968767, 2130968768, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968785, 2130968786, 2130968787, 2130968789, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968990, 2130969082, 2130969097, 2130969101, 2130969456, 2130969495, 2130969498, 2130969509, 2130969766, 2130969775};
    public static final int[] N0 = new int[]{2130968762, 2130968781, 2130968782, 2130968783, 2130969491, 2130969527, 2130969528};
    public static final int[] V0 = new int[]{2130968806, 2130968809};
    public static final int[] Y0 = new int[]{2130968807, 2130969296, 2130969492};
    /**
     * Twenty entries, positions 0 to 19. The values 2130969001 through 2130969007 sit at positions
     * 3 to 9, so within that stretch the value is 2130968998 plus the position; at position 5 it
     * is 2130969003.
     */
    public static final int[] c1 = new int[]{2130968821, 2130968822, 2130968895, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969010, 2130969062, 2130969308, 2130969477, 2130969479, 2130969659, 2130969803, 2130969805, 2130969806, 2130969816};
    public static final int[] x1 = new int[]{2130969176, 2130969177};
    /**
     * T1 below holds only 2130968677, the first of A1's two entries. The arrays are still separate
     * objects, so equal values do not mean shared storage.
     */
    public static final int[] A1 = new int[]{2130968677, 2130968678};
    public static final int[] D1 = new int[]{16842766, 2130968661, 2130968662, 2130968692, 2130968976, 2130968990, 2130969016, 2130969017, 2130969082, 2130969095, 2130969307, 2130969423, 2130969456, 2130969495, 2130969498, 2130969509, 2130969878};
    public static final int[] T1 = new int[]{2130968677};
    public static final int[] V1 = new int[]{2130969149, 2130969252};
    /**
     * Three entries: two from the lower band, 16843017 and 16843264, then 2130969064, which
     * follows the same ascending rule as the longer arrays.
     */
    public static final int[] Y1 = new int[]{16843017, 16843264, 2130969064};
    public static final int[] c2 = new int[]{2130969116, 2130969123};
    public static final int[] f2 = new int[]{16843296};
    public static final int[] h2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662, 2130968905, 2130968976, 2130969096, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969456, 2130969495, 2130969498, 2130969660, 2130969661};
    public static final int[] B2 = new int[]{2130968761, 2130969491, 2130969528};
    public static final int[] F2 = new int[]{16843277, 2130968936, 2130968937, 2130968938, 2130968939, 2130969368, 2130969438, 2130969914, 2130969915, 2130969916};
    public static final int[] O2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969133, 2130969142, 2130969143, 2130969150, 2130969151, 2130969155};
    /**
     * c3 below holds the same two values in the same order. Each initializer creates its own
     * array, though, so Z2 == c3 is false while java.util.Arrays.equals(Z2, c3) is true.
     */
    public static final int[] Z2 = new int[]{2130968725, 2130969881};
    public static final int[] c3 = new int[]{2130968725, 2130969881};
    /**
     * Holds only the pair 2130969495 and 2130969498 that recurs across F, X, D1, h2, G3, t4 and
     * D5. Here they sit at positions 0 and 1, whereas in D5 they sit at positions 55 and 56.
     */
    public static final int[] f3 = new int[]{2130969495, 2130969498};
    /**
     * i3 and m3 below share their last two entries, 16844159 and 2130969251, and differ only at
     * position 0: 16843958 here, 16842804 there.
     */
    public static final int[] i3 = new int[]{16843958, 16844159, 2130969251};
    public static final int[] m3 = new int[]{16842804, 16844159, 2130969251};
    public static final int[] q3 = new int[]{2130969362, 2130969666, 2130969804};
    public static final int[] u3 = new int[]{2130968661, 2130968976, 2130969132, 2130969137, 2130969138, 2130969141, 2130969153, 2130969154, 2130969155, 2130969163, 2130969314};
    /**
     * Twenty-three entries, positions 0 to 22. The first three are in the lower band, then come
     * twenty in the upper band, ending with the shared pair 2130969495 and 2130969498 at positions
     * 21 and 22.
     */
    public static final int[] G3 = new int[]{16842964, 16842973, 16843039, 2130968976, 2130969075, 2130969132, 2130969134, 2130969136, 2130969137, 2130969138, 2130969139, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969152, 2130969155, 2130969314, 2130969495, 2130969498};
    /**
     * Its only value, 2130969296, is also the second entry of Y0, at position 1 there rather than
     * position 0.
     */
    public static final int[] c4 = new int[]{2130969296};
    public static final int[] e4 = new int[]{2130969129};
    public static final int[] g4 = new int[]{2130968684};
    /**
     * Ten entries in two runs, 2130968900 to 2130968904 and 2130968906 to 2130968910. The skipped
     * 2130968905 appears in h2 instead, so position 5 here holds 2130968906, not 2130968905.
     */
    public static final int[] i4 = new int[]{2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] t4 = new int[]{2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130969495, 2130969498, 2130969660, 2130969661};
    public static final int[] D4 = new int[]{16843039, 2130968613, 2130968631, 2130968656, 2130968661, 2130968662, 2130968976, 2130969302};
    /**
     * Twenty-six entries covering 2130969681 to 2130969707 without 2130969704. Positions 0 to 22
     * hold 2130969681 plus the position, for example 2130969703 at 22. From position 23 on the
     * base becomes 2130969682, giving 2130969705 at 23 and 2130969707 at 25.
     */
    public static final int[] M4 = new int[]{2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969705, 2130969706, 2130969707};
    /**
     * Sixteen entries, positions 0 to 15. The first twelve are in the lower band and the last
     * four, from 2130969049 to 2130969770, in the upper band.
     */
    public static final int[] n5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969049, 2130969060, 2130969736, 2130969770};
    public static final int[] B5 = new int[]{2130969768};
    /**
     * The longest array, with 65 entries at positions 0 to 64, and the only one reachable by
     * constants from 0x2a (42) up to 0x40 (64). It opens with five lower-band values and then runs
     * through consecutive blocks such as 2130968700 to 2130968710, at positions 5 to 15.
     */
    public static final int[] D5 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969000, 2130969077, 2130969078, 2130969079, 2130969080, 2130969087, 2130969088, 2130969089, 2130969090, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969407, 2130969408, 2130969409, 2130969419, 2130969420, 2130969421, 2130969495, 2130969498, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969670, 2130969671, 2130969672};
    /**
     * Three entries: 16842804, shared as the first entry of X and m3, then the consecutive pair
     * 2130968988 and 2130968989.
     */
    public static final int[] P6 = new int[]{16842804, 2130968988, 2130968989};

    /**
     * The constructor is private and empty, and nothing in the class calls it, so no instance ever
     * exists and the static fields are the only way in.
     */
    private R$styleable() {
    }
}

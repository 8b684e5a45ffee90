# The tutorial: level 1 with one TGR trigger a step (its tag in field 30: GET_RIGHT, GET_LEFT, JUMP_LOW,
# JUMP_HIGH, USE_BOME, USE_MASK), which the tutorial shows and hides, the slabs GET_JUMP and GET_DOUBLE
# that the jump steps break, and TUTORIAL nodes for the later steps.
# One sprite per line: index:NAME, then fields 1-49 (BodyLoader.applySpriteConfig reads them):
#  1-2 x, y and 3-4 width, height (fractions of the 1280 x 720 design screen, times fields 13-14);
#  5 rotation; 6-7 flip x, y (1 flips); 8 unused; 9-10 shear x, y; 11 animation; 12 play mode;
#  13-14 scale of 1-4; 15-18 tint r, g, b, a; 19-22 hitbox offsets x, y, width, height (shares of
#  the size); 23-29 motion values; 30 tags (space separated); 31-32 unused; 33 static body;
#  34 unused; 35-37 fixture density, restitution, friction; 38 fixed rotation; 39 has a body;
#  40 body is a plain shape, not a shape-library one; 41 shape (BOX or SPHEERE); 42 shader (NULL
#  or WATER); 43 body gravity scale; 44 body flag; 45 unused; 46-47 skeleton scale y, x (times
#  1280, 720); 48 is a skeleton; 49 skeleton slot or null.

1:ACTOR,0.1,0.15,0.08,0.2,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,false,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,true,null
2:GROUND,0.0,0.0,3.0,0.15,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,GROUND,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
3:BONES,0.5,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
4:BONES,0.6,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
5:BONES,0.7,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
6:HEART,1.2,0.35,0.04,0.07,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
7:66HILL,2.7,0.15,0.1,0.3,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
8:BOME,0.15,0.3,0.03,0.03,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,SELFMANAGED,0,NONE,false,0,1,0,1,true,true,true,BOX,NULL,0,false,0,0.00078125,0.0013888889,false,null
9:TGR,0.3,0.16,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,GET_LEFT,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
10:TGR,0.5,0.16,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,GET_RIGHT,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
11:TGR,0.8,0.16,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,JUMP_LOW,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
12:GET_JUMP,0.78,0.45,0.05,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,SLAB,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
13:TGR,0.9,0.16,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,JUMP_HIGH,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
14:GET_DOUBLE,0.86,0.45,0.05,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,SLAB,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
15:TGR,1.1,0.16,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,USE_BOME,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
16:TGR,1.3,0.16,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,USE_MASK,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
17:TUTORIAL,1.5,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,FALL,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
18:TUTORIAL,1.7,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,VERTICAL,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
19:TUTORIAL,1.9,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,BASCULA,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
20:TUTORIAL,2.1,0.3,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,VIC,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
# A wall past the ground's left end, so that a run off the edge falls out of the level in view.
21:GROUND,-0.2,-1.2,0.04,4.0,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,GROUND,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null

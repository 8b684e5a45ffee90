# Level 7: a short run over the ground past three bones to the finish, the plainest level that
# leads on to the next (after level 10, the first boss).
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
2:GROUND,0.0,0.0,1.5,0.15,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,GROUND,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
3:BONES,0.4,0.17,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
4:BONES,0.5,0.17,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
5:BONES,0.6,0.17,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
6:66HILL,1.1,0.15,0.1,0.3,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
7:BOME,0.03,0.3,0.03,0.03,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,SELFMANAGED,0,NONE,false,0,1,0,1,true,true,true,BOX,NULL,0,false,0,0.00078125,0.0013888889,false,null
8:ALLSTAR,0.7,0.17,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
9:ALLSTAR,0.8,0.17,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
10:ALLSTAR,0.9,0.17,0.03,0.05,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
# A wall past the ground's left end, so that a run off the edge falls out of the level in view.
11:GROUND,-0.2,-1.2,0.04,4.0,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,GROUND,0,NONE,true,0,1,0,1,true,true,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null

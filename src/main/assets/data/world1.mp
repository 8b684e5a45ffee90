# World 1: the hero and the gates of levels 1 to 10, boss 1 and world 2 (tags as WorldMapScreen2 reads them).
# One sprite per line: index:NAME, then fields 1-49 (BodyLoader.applySpriteConfig reads them):
#  1-2 x, y and 3-4 width, height (fractions of the 1280 x 720 design screen, times fields 13-14);
#  5 rotation; 6-7 flip x, y (1 flips); 8 unused; 9-10 shear x, y; 11 animation; 12 play mode;
#  13-14 scale of 1-4; 15-18 tint r, g, b, a; 19-22 hitbox offsets x, y, width, height (shares of
#  the size); 23-29 motion values; 30 tags (space separated); 31-32 unused; 33 static body;
#  34 unused; 35-37 fixture density, restitution, friction; 38 fixed rotation; 39 has a body;
#  40 body is a plain shape, not a shape-library one; 41 shape (BOX or SPHEERE); 42 shader (NULL
#  or WATER); 43 body gravity scale; 44 body flag; 45 unused; 46-47 skeleton scale y, x (times
#  1280, 720); 48 is a skeleton; 49 skeleton slot or null.
# path=X,Y: the walk's points in order (fractions of the design screen); gates stand on points 0, 1, 4, 6,
#  8, 9, 10, 12, 14, 15, 17 and 21, the indices WorldMapScreen2 gives its nodes.
1:ACTOR,0.1,0.3,0.05,0.12,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,true,null
2:TGR,0.025,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL1,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
3:TGR,0.069,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL2,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
4:TGR,0.201,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL3,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
5:TGR,0.289,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL4,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
6:TGR,0.377,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL5,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
7:TGR,0.421,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL6,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
8:TGR,0.465,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL7,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
9:TGR,0.553,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL8,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
10:TGR,0.641,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL9,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
11:TGR,0.685,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,LEVEL10,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
12:TGR,0.773,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,BOSS1,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
13:TGR,0.949,0.3,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,WORLD2,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
14:CHESTWORLD,0.1,0.6,0.03,0.09,0,0,0,0,0,0,0,LOOP,1,1,1,1,1,1,0,0,0,0,0,0,0,0,0,0,0,NONE,0,NONE,true,0,1,0,1,true,false,true,BOX,NULL,1,false,0,0.00078125,0.0013888889,false,null
path=0.04,0.345
path=0.084,0.345
path=0.128,0.345
path=0.172,0.345
path=0.216,0.345
path=0.26,0.345
path=0.304,0.345
path=0.348,0.345
path=0.392,0.345
path=0.436,0.345
path=0.48,0.345
path=0.524,0.345
path=0.568,0.345
path=0.612,0.345
path=0.656,0.345
path=0.7,0.345
path=0.744,0.345
path=0.788,0.345
path=0.832,0.345
path=0.876,0.345
path=0.92,0.345
path=0.964,0.345

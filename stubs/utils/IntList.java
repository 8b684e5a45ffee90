// Stand-in for libGDX's IntArray (com.badlogic.gdx.utils.IntArray) under the invented name utils.IntList.
package utils;

import com.badlogic.gdx.utils.IntArray;

public class IntList extends IntArray {
}

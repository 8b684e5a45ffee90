// Stand-in for libGDX's Json (com.badlogic.gdx.utils.Json) under the invented name json.JsonMapper.
package json;

import com.badlogic.gdx.utils.Json;

public class JsonMapper extends Json {
}

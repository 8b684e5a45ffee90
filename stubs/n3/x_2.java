package n3;

public class x_2<K, V> {
}

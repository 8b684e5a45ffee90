package n3;

public class v_2 {
}

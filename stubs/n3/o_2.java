package n3;

public class o_2 {
}

package n3;

public class p_2 {
}

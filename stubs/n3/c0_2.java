package n3;

public class c0_2 {
}

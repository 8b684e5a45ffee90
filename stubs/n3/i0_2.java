package n3;

public class i0_2 {
}

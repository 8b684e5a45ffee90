package n3;

public class h_2 {
}

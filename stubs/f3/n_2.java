package f3;

public class n_2 {
}

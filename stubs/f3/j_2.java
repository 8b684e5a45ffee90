package f3;

public class j_2 {
}

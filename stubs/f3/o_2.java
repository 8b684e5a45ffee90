package f3;

public class o_2 {
}

package f3;

public class f_2 {
}

package f3;

public class m_2 {
}

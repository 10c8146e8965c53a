public class AppStub {
}

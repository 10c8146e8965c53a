package O0O0o0OO.o0O0o0.stub;

public class AppStub {
}

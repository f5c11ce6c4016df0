package pictrue.qokghi.editor.util;

/**
 * The address of the server that hands out the policy pages: the stand-in on this machine as the
 * README starts it, unless the system property policy.server points it elsewhere (README, tests).
 */
public class PolicyServer {
    public static String address = System.getProperty("policy.server", "http://127.0.0.1:8080/");
}

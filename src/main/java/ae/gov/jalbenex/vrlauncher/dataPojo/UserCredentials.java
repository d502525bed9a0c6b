package ae.gov.jalbenex.vrlauncher.dataPojo;

/**
 * What the sign-in requests send: the user name and password for connect/login, and with them
 * the secret question's id and its answer, or a refresh token, for connect/token.
 */
public class UserCredentials {

    private String userName;
    private String password;
    private String questionId;
    private String answer;
    private String refreshToken;

    public UserCredentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}

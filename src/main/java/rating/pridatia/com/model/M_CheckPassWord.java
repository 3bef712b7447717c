package rating.pridatia.com.model;

/**
 * Response to a password change: only a status flag, a result code and a description. Fields never
 * set keep Java defaults, so status reads false and the others null.
 */
public class M_CheckPassWord {

    private boolean status;
    private String result_code;
    private String result_desc;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }
}

/*
 * Holds the reply that lists programmes for one month: status, result code and description, and
 * ProgramList, one entry per programme with its name, its time slot and its rating. Every field is
 * set from outside and read back unchanged, so ProgramList stays null until a reply sets it, and a
 * caller checks it before iterating.
 */
package rating.pridatia.com.model;

import java.util.List;

/**
 * Response listing the user's channel's programmes for one month, each with its rating.
 */
public class M_GetTVProgramRating {

    private boolean status;
    private String result_code;
    private String result_desc;
    /**
     * Capitalised like its JSON key; renaming it changes what field-based mapping sees, while the
     * accessors stay the same.
     */
    private List<ProgramListBean> ProgramList;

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

    public List<ProgramListBean> getProgramList() {
        return ProgramList;
    }

    public void setProgramList(List<ProgramListBean> ProgramList) {
        this.ProgramList = ProgramList;
    }

    /**
     * One programme row, all three fields text and each null until set.
     */
    public static class ProgramListBean {

        private String program_name;
        private String program_time;
        /**
         * Held as text, like the channel ratings.
         */
        private String rating;

        public String getProgram_name() {
            return program_name;
        }

        public void setProgram_name(String program_name) {
            this.program_name = program_name;
        }

        public String getProgram_time() {
            return program_time;
        }

        public void setProgram_time(String program_time) {
            this.program_time = program_time;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}

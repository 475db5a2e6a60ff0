/*
 * Plain data holder for one quiz question with its text, four answer options, duration and image
 * URL, all kept as the strings given.
 */
package app.model2;

public class Question {
    public String questionId;
    public String questionText;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    /**
     * Held as text; any numeric use of the duration must parse it first.
     */
    public String duration;
    /**
     * Stored as supplied; nothing here checks for empty or null.
     */
    public String imageUrl;

    /**
     * Positional, in the order of the contest/questions keys; the correct answer is not stored
     * (the server scores each answer), but callers must still supply it.
     */
    public Question(String questionId, String questionText, String option1, String option2, String option3, String option4, String correctAnswer, String duration, String imageUrl) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.duration = duration;
        this.imageUrl = imageUrl;
    }
}

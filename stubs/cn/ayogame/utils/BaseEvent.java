// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

/** The host's side: it receives the lesson's results. */
public interface BaseEvent {

	/** A stage reports a wrong answer by its tag. */
	void setWrong(String tag);

	/** A stage has finished with this score. */
	void setScore(String stage, int score);
}

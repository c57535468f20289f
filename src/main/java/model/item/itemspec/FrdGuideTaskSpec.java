/*
 * Adds a single text field, hint, to everything inherited from BaseTaskSpec.
 */
package model.item.itemspec;

public class FrdGuideTaskSpec extends BaseTaskSpec {
    protected String hint;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}

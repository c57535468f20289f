/*
 * An item spec that holds an array of job description strings; the array is shared, not copied.
 */
package model.item.itemspec;

import com.dorrano.items.spec.ItemSpec;

public class UnemployedDescSpec extends ItemSpec {
    protected String[] jobDesc;

    public String[] getJobDesc() {
        return jobDesc;
    }

    public void setJobDesc(String[] jobDesc) {
        this.jobDesc = jobDesc;
    }
}

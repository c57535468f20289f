/*
 * Adds nothing to BaseTaskSpec, so code can tell this task kind only by its class.
 */
package model.item.itemspec;

public class ProcessTaskSpec extends BaseTaskSpec {

}

/*
 * A task spec type that adds no fields or behavior to BaseTaskSpec.
 */
package model.item.itemspec;

public class TradeTaskSpec extends BaseTaskSpec {

}

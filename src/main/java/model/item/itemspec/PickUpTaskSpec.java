/*
 * A BaseTaskSpec subtype that adds no members; only its class sets it apart.
 */
package model.item.itemspec;

public class PickUpTaskSpec extends BaseTaskSpec {

}

/*
 * Declares no members of its own, so it carries exactly what BaseTaskSpec defines.
 */
package model.item.itemspec;

public class CreationTaskSpec extends BaseTaskSpec {
}

/*
 * Root element selbstaendigTable, holding the year rows in document order. Data is reached from
 * the table, then each row, then that row's income entries.
 */
package ag.leonardo.core.api.selbstaendig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "selbstaendigRow"
})
@XmlRootElement(name = "selbstaendigTable")
public class SelbstaendigTable {

  @XmlElement(required = true)
  protected List<SelbstaendigRowType> selbstaendigRow;

  // Returns the live list, created on the first call. An absent element therefore yields an empty
  // list rather than null, and additions made here are marshalled.
  public List<SelbstaendigRowType> getSelbstaendigRow() {
    if (selbstaendigRow == null) {
      selbstaendigRow = new ArrayList<>();
    }
    return this.selbstaendigRow;
  }

}

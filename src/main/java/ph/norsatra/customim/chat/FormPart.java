/*
 * Holds one text field's name and value, which NetClient sends as a multipart form part.
 */
package ph.norsatra.customim.chat;

/**
 * {@link NetClient} 文件上传表单
 */
public class FormPart {

    String name;   //表单名
    String value;  //表单值

    public FormPart() {
    }

    public FormPart(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

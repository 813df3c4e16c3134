/*
 * Serializable holder for one recipient's name, contact and address details. It is filled either
 * field by field through the setters or mostly at once through the eight-argument constructor.
 * Nothing is validated or derived: every getter returns exactly what was last stored, and any
 * field never set stays null. toString builds a readable one-line dump for logging.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class ShippingAddress implements Serializable{

    /**
     * Fixed at 1 so Java serialization keeps accepting stored instances after compatible field
     * changes; without it the runtime computes an ID from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    private String addressId;
    private String city;
    private String email;
    private String firstname;
    /**
     * Flag held as text rather than a boolean, so callers must compare its string content.
     */
    private String isDefaultShippingAddress;
    /**
     * Boxed, so it is null when unset; unboxing it in a condition would then throw
     * NullPointerException.
     */
    private Boolean isOldAddress;
    private String lastname;
    private String regionFullName;
    private String regionId;
    private String telephone;


    public ShippingAddress() {
    }

    /**
     * Argument order differs from field order (address before regionFullName, addressId before
     * regionId), so positional callers must follow this signature. City and both flags are left
     * null.
     */
    public ShippingAddress(String firstname, String lastname, String email,
                           String telephone, String address, String regionFullName, String addressId, String regionId) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.telephone = telephone;
        this.address = address;
        this.regionFullName = regionFullName;
        this.addressId = addressId;
        this.regionId = regionId;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getIsDefaultShippingAddress() {
        return isDefaultShippingAddress;
    }

    public Boolean getIsOldAddress() {
        return isOldAddress;
    }

    public String getLastname() {
        return lastname;
    }

    public String getRegionFullName() {
        return regionFullName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setIsDefaultShippingAddress(String isDefaultShippingAddress) {
        this.isDefaultShippingAddress = isDefaultShippingAddress;
    }

    public void setIsOldAddress(Boolean isOldAddress) {
        this.isOldAddress = isOldAddress;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setRegionFullName(String regionFullName) {
        this.regionFullName = regionFullName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Leaves out isDefaultShippingAddress. String fields print in single quotes, isOldAddress
     * prints bare, and unset fields appear as null.
     */
    public String toString() {
        return "ShippingAddress{firstname='" + this.firstname + '\'' + ", lastname='" + this.lastname + '\'' + ", email='" + this.email + '\'' + ", telephone='" + this.telephone + '\'' + ", address='" + this.address + '\'' + ", city='" + this.city + '\'' + ", regionFullName='" + this.regionFullName + '\'' + ", addressId='" + this.addressId + '\'' + ", isOldAddress=" + this.isOldAddress + ", regionId='" + this.regionId + '\'' + '}';
    }
}

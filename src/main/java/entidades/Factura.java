/*
 * JPA entity keyed by id, with a many-to-one reference to a Usuario.
 */
package entidades;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Factura {

	@Id
	public int id;
	@ManyToOne
	public Usuario usuario;

}

/*
 * JPA entity keyed by id, with a many-to-one reference to an Empresa.
 */
package entidades;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Producto {

	@Id
	public int id;
	@ManyToOne
	public Empresa empresa;

}
